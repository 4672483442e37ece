/*
 * Bottom sheet that offers a way to deposit into one wallet when its balance is too low. The
 * caller sets the wallet with setWallet before the sheet is shown. onCreateView inflates the
 * layout into binding, and onViewCreated wires the deposit and cancel buttons. For a rial wallet
 * the deposit button opens RialDepositActivity and passes the wallet as JSON. For any other wallet
 * it shows DepositSelectNetworkSheet for the wallet's currency on the parent fragment manager.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import ir.dalrotor.App;
import ir.dalrotor.activities.depositactivity.DepositSelectNetworkSheet;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.binding.ExchangeMinBalanceBinding;
import ir.dalrotor.fragments.bottomsheets.Hilt_ExChangeMinBalanceSheet;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.viewmodel.MainViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ExChangeMinBalanceSheet extends Hilt_ExChangeMinBalanceSheet {

    /**
     * The wallet the sheet offers a deposit for. It is null until setWallet runs, and it is read
     * both by onViewCreated and by the deposit click.
     */
    private Wallet wallet;

    /**
     * Set in onCreateView. bindClickListeners throws UninitializedPropertyAccessException if it
     * runs before that.
     */
    private ExchangeMinBalanceBinding binding;

    public ExChangeMinBalanceSheet() {
        // View model scoped to this fragment's own store; the lazy holder is not kept.
        Function0<Fragment> ownerProducer = () -> this;
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
                () -> {
                    ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                    Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                    return store;
                },
                () -> {
                    Object owner = ownerProducer.invoke();
                    HasDefaultViewModelProviderFactory hasFactory;
                    // The factory lookup prefers the owner's own default factory and falls back to
                    // this fragment's default factory. Since the owner here is this fragment, both
                    // paths end at the same method.
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        hasFactory = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        hasFactory = null;
                    }
                    ViewModelProvider.Factory factory = null;
                    if (hasFactory != null) {
                        factory = hasFactory.getDefaultViewModelProviderFactory();
                    }
                    if (factory == null) {
                        factory = getDefaultViewModelProviderFactory();
                    }
                    Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
                    return factory;
                });
    }

    public final Wallet getWallet() {
        return this.wallet;
    }

    /**
     * Must be called before onViewCreated runs; a sheet shown without a wallet calls dismiss there
     * instead of showing deposit options.
     */
    public final void setWallet(Wallet wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        this.wallet = wallet;
    }

    /**
     * Reads the wallet twice through getWallet, and each read must be non-null, so the wallet must
     * still be set when the button is tapped. The rial branch serializes the whole wallet with the
     * app's Gson under the "wallet" extra. The other branch passes only the currency string, with
     * a null second argument, to newInstance and shows that sheet with no tag.
     */
    private static final void onDepositClick(ExChangeMinBalanceSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Wallet wallet = this$0.getWallet();
        Intrinsics.checkNotNull(wallet);
        if (wallet.isRial()) {
            this$0.startActivity(
                new Intent(this$0.requireActivity(), RialDepositActivity.class)
                    .putExtra("wallet", App.getInstance().createGson().toJson(this$0.getWallet()))
            );
        } else {
            DepositSelectNetworkSheet.Companion companion = DepositSelectNetworkSheet.Companion;
            Wallet wallet2 = this$0.getWallet();
            Intrinsics.checkNotNull(wallet2);
            String currency = wallet2.getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency, "wallet!!.currency");
            companion.newInstance(currency, null).show(this$0.getParentFragmentManager(), null);
        }
    }

    private static final void onCloseClick(ExChangeMinBalanceSheet this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Both reads of binding throw if onCreateView has not run yet. The deposit button routes to
     * onDepositClick and the cancel view to onCloseClick.
     */
    public final void bindClickListeners() {
        ExchangeMinBalanceBinding binding = this.binding;
        ExchangeMinBalanceBinding exchangeMinBalanceBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.btnDeposit.setOnClickListener(view -> onDepositClick(this, view));
        ExchangeMinBalanceBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            exchangeMinBalanceBinding = binding2;
        }
        exchangeMinBalanceBinding.cvCancel.setOnClickListener(view -> onCloseClick(this, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The root is returned rather than added to container, because the fragment framework
        // attaches the returned view itself.
        ExchangeMinBalanceBinding binding = ExchangeMinBalanceBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // With no wallet there is nothing to deposit to, so the sheet calls dismiss. Listener
        // binding below runs in either case.
        if (this.wallet == null) {
            dismiss();
        }
        bindClickListeners();
    }
}
