/*
 * Bottom sheet that lists the user's wallets, except those whose currency is "rls", and records
 * the tapped one in a GiftViewModel shared through the activity. onViewCreated() creates a
 * WalletViewModel scoped to this fragment and builds the adapter with a click listener. It then
 * sets the adapter on the list and only after that starts observing balances, so the adapter
 * exists before any update arrives. Each update either shows the empty group or refills the wallet
 * list for the adapter. A tap navigates to the digital amount action, stores the wallet's
 * upper-cased currency and active balance, and dismisses the sheet.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.NoneZeroWalletSheetBinding;
import ir.dalrotor.fragments.gift.g1.WalletAdapter;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NoneZeroWalletsSheetFragment extends BottomSheetDialogFragment {
    private NoneZeroWalletSheetBinding binding;
    /**
     * List owned by this sheet. Every non-empty update clears and refills it in place, and the
     * same list object is then handed to the adapter.
     */
    private final ArrayList<Wallet> wallets = new ArrayList<>();
    /**
     * Resolved from requireActivity()'s store, unlike walletVM, which is scoped to this fragment.
     */
    private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public final ViewModelStore invoke() {
                    ViewModelStore viewModelStore = requireActivity().getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                    return viewModelStore;
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public final ViewModelProvider.Factory invoke() {
                    ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity().getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                    return defaultViewModelProviderFactory;
                }
            }
    );

    /**
     * Null until onViewCreated() assigns it. Calling observeWallets() before that throws
     * UninitializedPropertyAccessException.
     */
    private WalletViewModel walletVM;
    private WalletAdapter adapter;

    private final NoneZeroWalletSheetBinding getBinding() {
        NoneZeroWalletSheetBinding noneZeroWalletSheetBinding = this.binding;
        Intrinsics.checkNotNull(noneZeroWalletSheetBinding);
        return noneZeroWalletSheetBinding;
    }

    private final GiftViewModel getViewModel() {
        return (GiftViewModel) this.viewModelDelegate.getValue();
    }

    private final void observeWallets() {
        WalletViewModel walletViewModel = this.walletVM;
        if (walletViewModel != null) {
            // Observing with the view lifecycle owner stops updates once the view is destroyed,
            // before binding is cleared. A new observer is added each time the view is recreated.
            walletViewModel.getWalletBalances().observe(getViewLifecycleOwner(), newWallets -> {
                Intrinsics.checkNotNullExpressionValue(newWallets, "wallets");
                // Drops wallets whose currency is exactly "rls". The comparison is case-sensitive,
                // and a null currency would throw NullPointerException here.
                List<Wallet> nonRialWallets = newWallets.stream()
                        .filter(it -> !it.getCurrency().equals("rls"))
                        .collect(Collectors.toList());
                // Example: balances for "rls" and "btc" leave one wallet, so the list shows.
                // Balances only for "rls", or none at all, show groupNull instead.
                if (nonRialWallets.isEmpty()) {
                    final RecyclerView recyclerView = getBinding().list;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
                    recyclerView.setVisibility(View.GONE);
                    final View nullGroup = getBinding().groupNull;
                    Intrinsics.checkNotNullExpressionValue(nullGroup, "binding.groupNull");
                    nullGroup.setVisibility(View.VISIBLE);
                } else {
                    final RecyclerView recyclerView = getBinding().list;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.list");
                    recyclerView.setVisibility(View.VISIBLE);
                    final View nullGroup = getBinding().groupNull;
                    Intrinsics.checkNotNullExpressionValue(nullGroup, "binding.groupNull");
                    nullGroup.setVisibility(View.GONE);
                    // The empty branch above leaves the old list and adapter contents untouched
                    // and only hides them.
                    this.wallets.clear();
                    this.wallets.addAll(newWallets.stream().filter(it -> !it.getCurrency().equals("rls"))
                            .collect(Collectors.toList()));
                    WalletAdapter walletAdapter = this.adapter;
                    if (walletAdapter != null) {
                        walletAdapter.setWallets(this.wallets);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("walletVM");
            throw null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), getTheme());
        // Sets the behavior to expanded before the dialog is shown, so the sheet opens fully
        // expanded rather than at its peek height.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        this.binding = NoneZeroWalletSheetBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        //wallet view model
        walletVM = new ViewModelProvider(this).get(WalletViewModel.class);
        //set adapter
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The listener calls getViewModel() at tap time, so the shared GiftViewModel is resolved
        // on the first tap if nothing resolved it earlier.
        WalletAdapter.WalletClickListener walletClicked = new WalletAdapter.WalletClickListener() {
            @Override
            public void onWalletClick(Wallet wallet) {
                Intrinsics.checkNotNullParameter(wallet, "wallet");
                NavDirections action = NoneZeroWalletFragmentDirections.Companion.actionToGiftCardDigitalAmount();
                NavHostFragment.findNavController(NoneZeroWalletsSheetFragment.this).navigate(action);
                // Upper-casing with Locale.ROOT keeps the result independent of the device locale:
                // "btc" becomes "BTC".
                getViewModel().setCurrency(wallet.getCurrency().toUpperCase(Locale.ROOT));
                // The balance is stored as its String.valueOf text, not as a number.
                getViewModel().setBalance(String.valueOf(wallet.getActiveBalance()));

                dismiss();
            }
        };

        // The adapter must exist before observeWallets() runs, because a non-empty update with no
        // adapter throws.
        adapter = new WalletAdapter(context, walletClicked);
        RecyclerView recyclerView = getBinding().list;
        WalletAdapter walletAdapter = this.adapter;
        if (walletAdapter != null) {
            recyclerView.setAdapter(walletAdapter);
            observeWallets();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

    }
}
