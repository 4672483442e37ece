/*
 * Bottom sheet shown for a low balance, offering three exits: open RialDepositActivity, navigate
 * MainActivity to the exchange shortcut, or close. In onViewCreated, sessionManager's exchange
 * flags decide whether the exchange button is visible. The binding lives only from onCreateView to
 * onDestroyView, and all three listeners are attached in onViewCreated inside that span. Each
 * action dismisses the sheet after it runs.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.binding.LowBalanceSheetBinding;
import ir.dalrotor.navigation.ShortcutAction;

import kotlin.jvm.internal.Intrinsics;

@AndroidEntryPoint
public final class LowBalanceSheetFragment extends Hilt_LowBalanceSheetFragment {
    private LowBalanceSheetBinding binding;
    /**
     * Read only for the two exchange flags; see getSessionManager for when it must be set.
     */
    public AppPreferences sessionManager;

    /**
     * checkNotNull throws while binding is null, both before onCreateView sets it and after
     * onDestroyView clears it.
     */
    private final LowBalanceSheetBinding getBinding() {
        LowBalanceSheetBinding lowBalanceSheetBinding = this.binding;
        Intrinsics.checkNotNull(lowBalanceSheetBinding);
        return lowBalanceSheetBinding;
    }

    private static final void onDepositClick(LowBalanceSheetFragment lowBalanceSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(lowBalanceSheetFragment, "this$0");
        // The deposit screen is started with the host activity as context, and only then is the
        // sheet dismissed.
        lowBalanceSheetFragment.startActivity(new Intent(lowBalanceSheetFragment.requireActivity(), RialDepositActivity.class));
        lowBalanceSheetFragment.dismiss();
    }

    /**
     * requireActivity() is cast to MainActivity, so with any other host activity, tapping exchange
     * throws ClassCastException.
     */
    private static final void onExchangeClick(LowBalanceSheetFragment lowBalanceSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(lowBalanceSheetFragment, "this$0");
        ((MainActivity) lowBalanceSheetFragment.requireActivity()).navigateTo(ShortcutAction.EXCHANGE);
        lowBalanceSheetFragment.dismiss();
    }

    private static final void onLaterClick(LowBalanceSheetFragment lowBalanceSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(lowBalanceSheetFragment, "this$0");
        lowBalanceSheetFragment.dismiss();
    }

    /**
     * Throws UninitializedPropertyAccessException until sessionManager is assigned. onViewCreated
     * reads it, so it must be set before then.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Kept in a nullable field so that onDestroyView can clear it; getBinding checks it on
        // every access.
        this.binding = LowBalanceSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references, so any later getBinding call throws until onCreateView runs
        // again.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The exchange shortcut is only offered when either exchange flag is on
        boolean showExchange = getSessionManager().isXchange() || getSessionManager().isXchangeAll();
        View exchangeButton = getBinding().exchangeButton;
        Intrinsics.checkNotNullExpressionValue(exchangeButton, "binding.exchange");
        // A gone button takes no taps, even though its
        // listener is still set below.
        exchangeButton.setVisibility(showExchange ? View.VISIBLE : View.GONE);
        // Deposit and cancel are always usable. Each listener captures this fragment and dismisses
        // it after acting.
        getBinding().addBalance.setOnClickListener(view1 -> onDepositClick(this, view1));
        getBinding().exchangeButton.setOnClickListener(view1 -> onExchangeClick(this, view1));
        getBinding().btnCancel.setOnClickListener(view1 -> onLaterClick(this, view1));
    }
}
