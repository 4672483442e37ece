/*
 * Shows the chosen physical gift card amount in toman and lets the user go on to card design only
 * when the rial wallet's active balance covers it. The amount comes from the gift card held by the
 * activity-shared GiftViewModel. The balance comes from observing the wallet through a
 * fragment-scoped WalletViewModel. onViewCreated fills the label, starts that observation and
 * wires both clicks. The submit check reads the amount and balance fields, and the balance stays 0
 * until a wallet arrives, so an early submit with a positive amount reports low balance.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import ir.dalrotor.binding.GiftCardPhysicalAmountBinding;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.text.DecimalFormat;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class GiftCardPhysicalAmountFragment extends Hilt_GiftCardPhysicalAmountFragment {

    /**
     * 0.0 until the observer gets a non-null wallet; a null wallet leaves it unchanged.
     */
    private double balance;
    /**
     * Default used when the gift card has no amount; onViewCreated replaces it with the parsed
     * amount when there is one.
     */
    private long amount = 1_000_000;
    public GiftCardPhysicalAmountBinding binding;

    /**
     * Each view model is created or looked up on the first call to its getter, which must happen
     * while the fragment is attached.
     */
    private final Lazy walletViewModelLazy;
    private final Lazy giftViewModelLazy;

    public GiftCardPhysicalAmountFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // The wallet model is scoped through FragmentProvider, which returns this fragment itself.
        // The gift model is resolved from requireActivity() instead.
        walletViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WalletViewModel.class), new OwnerStoreProvider(ownerProducer),
                new OwnerFactoryProvider(ownerProducer, this));
        giftViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftViewModel.class),
                new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    }

    /**
     * A non-null wallet sets the balance; a null one asks the view model to fetch the wallets and
     * leaves the balance as it was.
     */
    private static final void onWalletLoaded(GiftCardPhysicalAmountFragment this$0, Wallet wallet) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (wallet != null) {
            Number activeBalance = wallet.getActiveBalance();
            // Throws if the wallet has no active balance, rather than storing null.
            Intrinsics.checkNotNullExpressionValue(activeBalance, "it.activeBalance");
            this$0.setBalance(activeBalance.doubleValue());
        } else {
            this$0.getWalletViewModel().fetchWallets();
        }
    }

    private static final void onBackClicked(GiftCardPhysicalAmountFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NavController nav = NavHostFragment.findNavController(this$0);
        NavDestination currentDestination = nav.getCurrentDestination();
        boolean isCurrent = false;
        // Navigation runs only while this screen is the current destination, so a second tap after
        // leaving it does not navigate again from another destination.
        if (currentDestination != null && currentDestination.getId() == R.id.giftCardPhysicalAmount) {
            isCurrent = true;
        }
        if (isCurrent) {
            nav.navigate(GiftCardAmountNavDirections.Companion.toGiftPriceList());
        }
    }

    private static final void onSubmitClicked(GiftCardPhysicalAmountFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The checks run in order, empty label, then balance, and only when both pass does it
        // navigate; the first failing check shows its message and stops.
        if (this$0.getBinding().tvGiftCardAmount.getText().toString().length() == 0) {
            String string = this$0.getString(R.string.select_one_of_price);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_one_of_price)");
            this$0.showMessage(string, SnackbarStyle.FAILED);
        } else if (this$0.getAmount2() > this$0.getBalance()) {
            String string2 = this$0.getString(R.string.low_balance);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.low_balance)");
            this$0.showMessage(string2, SnackbarStyle.FAILED);
        } else {
            NavDirections navDirection = GiftCardAmountNavDirections.Companion.toGiftCardDesign();
            NavHostFragment.findNavController(this$0).navigate(navDirection);
            // Sets the currency on the activity-shared GiftViewModel, so later screens using the
            // same model can read it.
            this$0.getGiftViewModel().setCurrency("rls");
        }
    }

    private final void showMessage(String message, SnackbarStyle style) {
        // Anchors the snackbar to the activity's content view, so it spans the whole screen, not
        // just this fragment.
        View rootView = requireActivity().findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(rootView, "requireActivity().findVi\u2026yId(android.R.id.content)");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(rootView, style);
        builder.setMessage(message);
        builder.build().show();
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    public final void setBinding(GiftCardPhysicalAmountBinding giftCardPhysicalAmountBinding) {
        Intrinsics.checkNotNullParameter(giftCardPhysicalAmountBinding, "<set-?>");
        this.binding = giftCardPhysicalAmountBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        GiftCardPhysicalAmountBinding inflate = GiftCardPhysicalAmountBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String gift_amount = getGiftViewModel().getGiftCard().getAmount();
        if (gift_amount != null) {
            // parseLong accepts only a whole number, so a value such as "1.5" or an empty string
            // throws NumberFormatException here.
            setAmount(Long.parseLong(gift_amount));
        }
        getGiftViewModel().getGiftCard().getRedeem_type();
        getGiftViewModel().getGiftCard().getGift_type();
        // The label is written only for a positive amount. For example, 2500000 becomes
        // "2,500,000", then a space and the toman string, with separators from the default locale.
        if (this.amount > 0) {
            getBinding().tvGiftCardAmount.setText(new DecimalFormat("###,###").format(this.amount));
            getBinding().tvGiftCardAmount.append(" ");
            getBinding().tvGiftCardAmount.append(getString(R.string.toman));
        }
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed and
        // is added again on the next onViewCreated.
        getWalletViewModel().getWallet("rls").observe(getViewLifecycleOwner(), wallet -> onWalletLoaded(this, wallet));
        // Tapping the amount label leads back to the price list.
        getBinding().tvGiftCardAmount.setOnClickListener(clickedView -> onBackClicked(this, clickedView));
        getBinding().confirm.setOnClickListener(clickedView -> onSubmitClicked(this, clickedView));
    }

    public final long getAmount2() {
        return this.amount;
    }

    public final double getBalance() {
        return this.balance;
    }

    /**
     * Throws when called before onCreateView; the field is not cleared afterwards.
     */
    public final GiftCardPhysicalAmountBinding getBinding() {
        GiftCardPhysicalAmountBinding giftCardPhysicalAmountBinding = this.binding;
        if (giftCardPhysicalAmountBinding != null) {
            return giftCardPhysicalAmountBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The first call looks the model up in the activity's store, so every fragment of that
     * activity gets the same instance.
     */
    public final GiftViewModel getGiftViewModel() {
        return (GiftViewModel) this.giftViewModelLazy.getValue();
    }

    public final WalletViewModel getWalletViewModel() {
        return (WalletViewModel) this.walletViewModelLazy.getValue();
    }
}
