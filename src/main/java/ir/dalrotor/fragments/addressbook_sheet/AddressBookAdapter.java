/*
 * Shows saved address-book entries in a RecyclerView, one row per entry with its title, its
 * address and its wallet source in upper case. The adapter reads the list it was given at
 * construction directly, so whoever owns that list must call a notify method after changing it.
 * Clicking a row passes the row's current adapter position to the IndexListener, which decides
 * what to do with the chosen entry.
 */
package ir.dalrotor.fragments.addressbook_sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.dalrotor.binding.AddressRowSheetBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.utils.IndexListener;

import java.util.ArrayList;

public final class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> {
	/**
	 * Kept by reference, so entries added to the caller's list later show up once the adapter is
	 * notified.
	 */
	private final ArrayList<AddressBook> addresses;

	private final IndexListener listener;

	

	@Override
	public int getItemCount() {
		return this.addresses.size();
	}

	private void onItemClick(final ViewHolder holder, final View it) {
		// Reads the position at click time rather than the one captured when binding, so a row
		// that has moved reports where it is now.
		listener.onIndexChanged(holder.getAdapterPosition());
	}

	public final IndexListener getListener() {
		return this.listener;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
		// Position comes from RecyclerView and stays within 0 to getItemCount() - 1, which is the
		// size of this same list.
		AddressBook addressBook = addresses.get(position);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addressBook, "addresses.get(position)");
		AddressBook addressBook1 = addressBook;
		holder.getBinding().labelsAddress.setText(addressBook1.getTitle());
		holder.getBinding().address.setText(addressBook1.getAddress());
		TextView textView = holder.getBinding().currencyAddress;
		// Upper-cased only for display; for example a wallet source of "usdt" is shown as "USDT"
		// while the stored entry keeps "usdt".
		String wallet_src = addressBook1.getWallet_src().toUpperCase();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wallet_src, "this as java.lang.String).toUpperCase()");
		textView.setText(wallet_src);
		// The click listener is set again on every bind, so a recycled row view always reports
		// through its current holder.
		holder.getBinding().getRoot().setOnClickListener(view -> onItemClick(holder, view));
	}

	@Override
	public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
		// Inflated with attachToRoot false because RecyclerView attaches the row view itself.
		AddressRowSheetBinding inflate = AddressRowSheetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…nt.context),parent,false)");

		return new ViewHolder(inflate);
	}

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		private final AddressRowSheetBinding binding;

		/**
		 * Keeps the binding so binding a row needs no further view lookups.
		 */
		public ViewHolder(final AddressRowSheetBinding binding) {
			super(binding.getRoot());
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final AddressRowSheetBinding getBinding() {
			return this.binding;
		}
	}

	public AddressBookAdapter(final ArrayList<AddressBook> addresses, final IndexListener indexListener) {
		super();
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addresses, "addresses");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(indexListener, "listener");
		this.addresses = addresses;
		this.listener = indexListener;
	}
}
