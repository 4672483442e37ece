/*
 * Lets the user pick a wallet, with the irt currency excluded, from the wallets a WalletViewModel
 * provides, and narrows the list with a search box. allWallets keeps every eligible wallet, and
 * filteredWallets is the list the adapter shows. Both are refilled in place. Setup depends on
 * lifecycle order: onCreate builds the adapter, onCreateView builds the binding, and
 * onActivityCreated attaches the adapter and starts observing wallets and search text. A tap pops
 * this fragment and passes the chosen wallet to the host activity when the activity implements
 * WalletSelectListener.
 */
package ir.dalrotor.activities.address_book.wallet_list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding2.widget.RxTextView;

import ir.dalrotor.AppUtils;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.activities.address_book.add_address.WalletSelectListener;
import ir.dalrotor.binding.WalletListBinding;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.IndexListener;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class WalletListFragment extends Fragment implements IndexListener {
    /**
     * This list object is handed to the adapter in onCreate. It must be changed with clear and
     * addAll, never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<Wallet> filteredWallets = new ArrayList<>();
    /**
     * The unfiltered source that every search is run against, holding all wallets except irt.
     */
    private ArrayList<Wallet> allWallets = new ArrayList<>();
    public WalletViewModel viewModel;
    public WalletListAdapter adapter;
    public WalletListBinding binding;

    public final void setAdapter(WalletListAdapter walletListAdapter) {
        Intrinsics.checkNotNullParameter(walletListAdapter, "<set-?>");
        this.adapter = walletListAdapter;
    }

    public final void setBinding(WalletListBinding walletListBinding) {
        Intrinsics.checkNotNullParameter(walletListBinding, "<set-?>");
        this.binding = walletListBinding;
    }

    /**
     * Needs both the binding from onCreateView and the adapter from onCreate.
     */
    public final void setupRecyclerView() {
        getBinding().walletList.setAdapter(getAdapter());
    }

    public final void setViewModel(WalletViewModel walletViewModel) {
        Intrinsics.checkNotNullParameter(walletViewModel, "<set-?>");
        this.viewModel = walletViewModel;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getAdapter throws if no adapter is set, so onCreate must have run before this.
        setupRecyclerView();
        // The view model is scoped to this fragment, so it lives as long as the fragment does.
        setViewModel(new ViewModelProvider(this).get(WalletViewModel.class));
        // The view lifecycle owner detaches the observer when the view is destroyed, which stops
        // updates to a binding that is gone.
        getViewModel().getWallets().observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                // An empty list triggers a fetch, and the lists are filled only when a later
                // non-empty value arrives. A null value is ignored.
                if (list.size() == 0) {
                    getViewModel().fetchWallets();
                    getViewModel().refreshTransactions();
                } else {
                    // Both lists go through the same filter, so they start out equal. For example,
                    // [BTC, IRT, ETH] gives [BTC, ETH] for each, because the irt check ignores
                    // case.
                    ArrayList<Wallet> filteredWallets2 = getFilteredWallets();
                    filteredWallets2.clear();
                    Intrinsics.checkNotNullExpressionValue(list, "list");
                    Collection arrayList = new ArrayList();
                    for (Object obj : list) {
                        Wallet wallet = (Wallet) obj;
                        String currency = wallet.getCurrency(true);
                        if (!kotlin.text.StringsKt.equals(currency, "irt", true)) {
                            arrayList.add(obj);

                        }
                    }
                    List list2 = (List) arrayList;
                    filteredWallets2.addAll(list2);
                    ArrayList<Wallet> allWallets2 = getAllWallets();
                    allWallets2.clear();

                    Collection arrayList2 = new ArrayList();
                    for (Object obj : list) {
                        Wallet wallet = (Wallet) obj;
                        String currency = wallet.getCurrency(true);
                        if (!kotlin.text.StringsKt.equals(currency, "irt", true)) {
                            arrayList2.add(obj);

                        }
                    }
                    allWallets2.addAll(arrayList2);

                    // The notify comes after both lists are refilled. Any search text already
                    // entered is not applied again at this point.
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the
        // empty-query branch runs once at setup, when allWallets may still be empty.
        RxTextView.textChanges(getBinding().searchInput).subscribe(charSequence -> {
            // A non-empty query rebuilds filteredWallets from allWallets, so each query is matched
            // against the full list, not against the previous results.
            if (charSequence.length() > 0) {
                getFilteredWallets().clear();
                ArrayList<Wallet> filteredWallets3 = getFilteredWallets();
                Iterable<Wallet> allWallets = getAllWallets();
                Collection arrayList = new ArrayList();
                for (Wallet wallet : allWallets) {
                    String currency = wallet.getCurrency();
                    Intrinsics.checkNotNullExpressionValue(currency, "it.currency");
                    String lowerCurrency = currency.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCurrency, "this as java.lang.String).toLowerCase()");
                    String charSequence2 = charSequence.toString().toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(charSequence2, "this as java.lang.String).toLowerCase()");
                    // A wallet matches on its code, its localized name or its sign
                    boolean matches;
                    // Both the code and the query are lowercased with the default locale before a
                    // contains check. For example, the query "Bt" becomes "bt" and matches btc.
                    if (kotlin.text.StringsKt.contains(lowerCurrency, charSequence2, false)) {
                        matches = true;
                    } else {
                        String currency2 = wallet.getCurrency();
                        Intrinsics.checkNotNullExpressionValue(currency2, "it.currency");
                        String locale = currency2.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(locale, "this as java.lang.String).toLowerCase(Locale.ROOT)");

                        String s = AppUtils.translate(getContext(), locale);
                        Intrinsics.checkNotNullExpressionValue(s, "convertToLocale(context,it.currency.lowercase())");
                        Intrinsics.checkNotNullExpressionValue(charSequence, "text");
                        // The translated name is checked against the raw query, and case is
                        // compared exactly.
                        if (kotlin.text.StringsKt.contains(s, charSequence, false)) {
                            matches = true;
                        } else {
                            String currencyString = wallet.getCurrency();
                            Intrinsics.checkNotNullExpressionValue(currencyString, "it.currency");
                            // The third check takes the currency's display form, lowercases it,
                            // looks up its sign with getSignWithValue, and tests that sign against
                            // the query ignoring case.
                            String currencyString2 = FormatUtilsKt.toDisplayCurrency(currencyString);
                            String displayLower = currencyString2.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(displayLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            String currency22 = AppUtils.CoinLists.getSignWithValue(displayLower);
                            Intrinsics.checkNotNullExpressionValue(currency22, "getSignWithValue(showPro\u2026it.currency).lowercase())");
                            String symbolLower = currency22.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(symbolLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            matches = kotlin.text.StringsKt.contains(symbolLower, charSequence, true);
                        }
                    }
                    if (matches) {
                        arrayList.add(wallet);

                    }
                }
                // filteredWallets was cleared before the loop, so the adapter sees only the new
                // matches.
                filteredWallets3.addAll((List) arrayList);
                getAdapter().notifyDataSetChanged();
            } else {
                // Clearing the query restores every eligible wallet.
                getFilteredWallets().clear();
                getFilteredWallets().addAll(getAllWallets());
                getAdapter().notifyDataSetChanged();
            }

        });
        // The back button leaves the picker without choosing a wallet.
        getBinding().backButton.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            // checkNotNull throws if getParentFragmentManager() returns no fragment manager.
            FragmentManager fragmentManager = this.getParentFragmentManager();
            Intrinsics.checkNotNull(fragmentManager);
            fragmentManager.popBackStack();
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        setAdapter(new WalletListAdapter(context,this.filteredWallets, this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        WalletListBinding inflate = WalletListBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onIndexChanged(int position) {
        // Does nothing unless requireActivity() is a WalletSelectListener. The fragment manager step runs
        // first. The wallet is then read from filteredWallets, because the index is a position in
        // the filtered list, not in allWallets.
        if (this.requireActivity() instanceof WalletSelectListener) {
            FragmentManager fragmentManager = getParentFragmentManager();
            Intrinsics.checkNotNull(fragmentManager);
            // popBackStack only queues the pop, so the fragment and its filteredWallets are still
            // intact for the read below.
            fragmentManager.popBackStack();
            WalletSelectListener walletSelectListener = (WalletSelectListener) requireActivity();
            Object selected = filteredWallets.get(position);
            Intrinsics.checkNotNullExpressionValue(selected, "wallets.get(position)");
            walletSelectListener.onWalletSelected((Wallet) selected);
        }
    }

    /**
     * Throws until onCreate has created the adapter.
     */
    public final WalletListAdapter getAdapter() {
        WalletListAdapter walletListAdapter = this.adapter;
        if (walletListAdapter != null) {
            return walletListAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Throws until onCreateView has set the binding.
     */
    public final WalletListBinding getBinding() {
        WalletListBinding walletListBinding = this.binding;
        if (walletListBinding != null) {
            return walletListBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final ArrayList<Wallet> getAllWallets() {
        return this.allWallets;
    }

    /**
     * Throws until onActivityCreated has set the view model.
     */
    public final WalletViewModel getViewModel() {
        WalletViewModel walletViewModel = this.viewModel;
        if (walletViewModel != null) {
            return walletViewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vm_wallet");
            throw null;
        }
    }

    public final ArrayList<Wallet> getFilteredWallets() {
        return this.filteredWallets;
    }
}
