package ir.dalrotor.fragments.addressbook_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import g.i.e.Gson;

import ir.dalrotor.App;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew;
import ir.dalrotor.binding.AddressBookSheetBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.IndexListener;
import ir.dalrotor.utils.SecurePrefs;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Bottom sheet listing the current user's saved addresses for one currency. Picking a row casts
 * the host to WithdrawalActivityNew, so any other host fails with ClassCastException.
 */
public final class AddressBookSheetFragment extends BottomSheetDialogFragment implements IndexListener {
	private String currency = "";
	public AddressBookAdapter adapter;
	public AddressBookSheetBinding binding;
	/**
	 * This same list instance is given to the adapter, so it is filled in place and followed by a
	 * notify. Assigning a new list would leave the adapter showing the old one.
	 */
	private final ArrayList<AddressBook> addresses = new ArrayList<>();
	private User user;

	public static final Companion Companion = new Companion();

	public static final class Companion {
		private Companion() {
			// Private constructor to prevent instantiation
		}

		/**
		 * currency must be non-null. It is stored under "currency", the key U0 reads back.
		 */
		public final AddressBookSheetFragment newInstance(final String currency) {
			k.e0.d.Intrinsics.g(currency, "currency");

			AddressBookSheetFragment fragment = new AddressBookSheetFragment();
			Bundle bundle = new Bundle();
			bundle.putString("currency", currency);
			k.Unit unit = k.Unit.INSTANCE;
			fragment.e2(bundle);

			return fragment;
		}
	}

	/**
	 * Needs both binding and adapter to be set, because their getters throw when either is still
	 * null.
	 */
	public final void initRecyclerView() {
		getBinding().addressesList.setAdapter(getAdapter());
	}

	@Override
	public void O0(final Bundle savedInstanceState) {
		super.O0(savedInstanceState);
		initRecyclerView();
		// Without a current user or stored JSON nothing is loaded, the list stays empty and
		// lblNoAddress stays visible.
		final String addressBookJson = SecurePrefs.getAddress();
		if (user != null && addressBookJson != null) {
			// Cleared first so that running this again does not duplicate entries.
			addresses.clear();
			// Keep only the current user's saved addresses for the selected currency
			addresses.addAll(new ArrayList<>(Arrays.asList(new Gson().fromJson(addressBookJson, AddressBook[].class)))
					.stream().filter(addressBook -> k.e0.d.Intrinsics.areEqual(addressBook.getUser_id(), user.getId()))
					.filter(addressBook -> addressBook.getWallet_src().equals(currency))
					.collect(
							Collectors.toList()));
			getAdapter().notifyDataSetChanged();
			// The empty label is only hidden here, never shown again, so the list is expected to
			// be filled once.
			if (addresses.size() != 0)
				ViewUtilsKt.setGone(getBinding().lblNoAddress);
		}

		getBinding().closeText.setOnClickListener(view -> onDismissClicked(view));
	}

	public AddressBookSheetFragment() {
		super();
	}

	/**
	 * Throws instead of returning null when setAdapter has not run yet.
	 */
	public final AddressBookAdapter getAdapter() {
		AddressBookAdapter addressBookAdapter = adapter;
		if (addressBookAdapter != null) {
			return addressBookAdapter;
		}
		k.e0.d.Intrinsics.s("adapter");
		throw null;
	}

	public final AddressBookSheetBinding getBinding() {
		AddressBookSheetBinding addressBookSheetBinding = binding;
		if (addressBookSheetBinding != null) {
			return addressBookSheetBinding;
		}
		k.e0.d.Intrinsics.s("binding");
		throw null;
	}

	public final String getCurrency() {
		return currency;
	}

	public final User getUser() {
		return this.user;
	}

	@Override
	public void U0(final Bundle savedInstanceState) {
		super.U0(savedInstanceState);
		setAdapter(new AddressBookAdapter(addresses, this));
		Bundle args = R();
		if (args != null) {
			// A missing argument falls back to "", so currency is never null.
			String currency = args.getString("currency", "");
			k.e0.d.Intrinsics.f(currency, "it.getString(CURRENCY,\"\")");
			setCurrency(currency);
		}

		// A null user is allowed here; O0 then skips loading addresses.
		user = App.getInstance().getUserSession().getCurrentUser();
	}

	private void onDismissClicked(final View it) {
		u2();
	}

	public final void setAdapter(final AddressBookAdapter addressBookAdapter) {
		k.e0.d.Intrinsics.g(addressBookAdapter, "<set-?>");
		this.adapter = addressBookAdapter;
	}

	public final void setBinding(final AddressBookSheetBinding addressBookSheetBinding) {
		k.e0.d.Intrinsics.g(addressBookSheetBinding, "<set-?>");
		this.binding = addressBookSheetBinding;
	}

	public final void setCurrency(final String str) {
		k.e0.d.Intrinsics.g(str, "<set-?>");
		this.currency = str;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		k.e0.d.Intrinsics.g(inflater, "inflater");
		AddressBookSheetBinding inflate = AddressBookSheetBinding.inflate(inflater, container, false);
		k.e0.d.Intrinsics.f(inflate, "inflate(inflater,container,false)");
		setBinding(inflate);
		return getBinding().getRoot();
	}

	/**
	 * position indexes the same list the adapter displays, so both must stay in step.
	 */
	@Override
	public void onIndexChanged(final int position) {
		((WithdrawalActivityNew) X1()).fillFromAddressBook(addresses.get(position));
		u2();
	}
}
