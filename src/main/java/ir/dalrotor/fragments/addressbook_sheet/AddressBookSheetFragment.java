/*
 * A bottom sheet that lists the current user's saved addresses for one currency and hands the
 * tapped one to the withdrawal screen. newInstance puts the currency into the arguments, and
 * onCreate reads it back, builds the adapter over the shared list and captures the current user.
 * onCreateView inflates the binding, then onActivityCreated attaches the adapter, parses the
 * stored JSON address book, filters it and refreshes the rows. A row tap reaches onIndexChanged,
 * which passes the entry to the host activity and closes the sheet. The adapter and binding
 * getters throw if they are used before onCreate and onCreateView have set them.
 */
package ir.dalrotor.fragments.addressbook_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.google.gson.Gson;

import ir.dalrotor.App;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.binding.AddressBookSheetBinding;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.IndexListener;
import ir.dalrotor.utils.SecurePrefs;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

public final class AddressBookSheetFragment extends BottomSheetDialogFragment implements IndexListener {
	private String currency = "";
	public AddressBookAdapter adapter;
	public AddressBookSheetBinding binding;
	/**
	 * The adapter gets this same instance, so the list is refilled in place and never replaced.
	 */
	private final ArrayList<AddressBook> addresses = new ArrayList<>();
	private User user;

	public static final Companion Companion = new Companion();

	/** Kotlin callers reach the companion's factory as AddressBookSheetFragment.newInstance. */
	public static AddressBookSheetFragment newInstance(String currency) {
		return Companion.newInstance(currency);
	}

	public static final class Companion {
		private Companion() {
			// Private constructor to prevent instantiation
		}

		/**
		 * currency must be non-null. It is stored under "currency", the key onCreate reads back.
		 */
		public final AddressBookSheetFragment newInstance(final String currency) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "currency");

			AddressBookSheetFragment fragment = new AddressBookSheetFragment();
			Bundle bundle = new Bundle();
			bundle.putString("currency", currency);
			kotlin.Unit unit = kotlin.Unit.INSTANCE;
			fragment.setArguments(bundle);

			return fragment;
		}
	}

	public final void initRecyclerView() {
		getBinding().addressesList.setAdapter(getAdapter());
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Attaches the adapter before any data loads, so the later notifyDataSetChanged is what
		// makes the rows appear.
		initRecyclerView();
		final String addressBookJson = SecurePrefs.getAddress();
		if (user != null && addressBookJson != null) {
			// Cleared first so that running this again, for example when the view is recreated,
			// does not add every entry twice.
			addresses.clear();
			// Keep only the current user's saved addresses for the selected currency
			addresses.addAll(new ArrayList<>(Arrays.asList(new Gson().fromJson(addressBookJson, AddressBook[].class)))
					.stream().filter(addressBook -> kotlin.jvm.internal.Intrinsics.areEqual(addressBook.getUser_id(), user.getId()))
					.filter(addressBook -> addressBook.getWallet_src().equals(currency))
					.collect(
							Collectors.toList()));
			// Needed because the list was changed in place and the adapter has no other signal
			// that it changed.
			getAdapter().notifyDataSetChanged();
			// The no-address label stays visible when nothing matches, and also when the user or
			// the stored JSON is null.
			if (addresses.size() != 0)
				ViewUtilsKt.setGone(getBinding().noAddressLabel);
		}

		getBinding().closeText.setOnClickListener(view -> onDismissClicked(view));
	}

	public AddressBookSheetFragment() {
		super();
	}

	public final AddressBookAdapter getAdapter() {
		AddressBookAdapter addressBookAdapter = adapter;
		if (addressBookAdapter != null) {
			return addressBookAdapter;
		}
		// Reached only when adapter is still null, which means onCreate has not run yet; the call
		// throws.
		kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
		throw null;
	}

	public final AddressBookSheetBinding getBinding() {
		AddressBookSheetBinding addressBookSheetBinding = binding;
		if (addressBookSheetBinding != null) {
			return addressBookSheetBinding;
		}
		// Reached only before onCreateView has stored a binding; the call throws.
		kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
		throw null;
	}

	public final String getCurrency() {
		return currency;
	}

	public final User getUser() {
		return this.user;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is created before the arguments are read; it shares the addresses list and
		// uses this fragment as its listener.
		setAdapter(new AddressBookAdapter(addresses, this));
		Bundle args = getArguments();
		if (args != null) {
			// Falls back to an empty string when the argument is missing.
			String currency = args.getString("currency", "");
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currency, "it.getString(CURRENCY,\"\")");
			setCurrency(currency);
		}

		// A null user is allowed here; onActivityCreated then skips loading addresses.
		user = App.getInstance().getUserSession().getCurrentUser();
	}

	private void onDismissClicked(final View it) {
		dismiss();
	}

	public final void setAdapter(final AddressBookAdapter addressBookAdapter) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressBookAdapter, "<set-?>");
		this.adapter = addressBookAdapter;
	}

	public final void setBinding(final AddressBookSheetBinding addressBookSheetBinding) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addressBookSheetBinding, "<set-?>");
		this.binding = addressBookSheetBinding;
	}

	public final void setCurrency(final String currency) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currency, "<set-?>");
		this.currency = currency;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
		AddressBookSheetBinding inflate = AddressBookSheetBinding.inflate(inflater, container, false);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
		// The binding is stored before anything reads it through getBinding.
		setBinding(inflate);
		return getBinding().getRoot();
	}

	@Override
	public void onIndexChanged(final int position) {
		((WithdrawalActivityNew) requireActivity()).fillFromAddressBook(addresses.get(position));
		dismiss();
	}
}
