/*
 * Shows a bottom sheet with three ways to leave it: a deposit button that opens
 * RialDepositActivity, an exchange button that asks MainActivity to navigate to the exchange
 * shortcut, and a return button. onCreateView inflates the binding. onViewCreated decides whether
 * the exchange row shows and wires the three click listeners, and onDestroyView drops the binding.
 * Every button handler dismisses the sheet after acting. The exchange row's visibility comes from
 * two flags read through sessionManager, so that field must be set before the view is created.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.rialdeposit.RialDepositActivity;
import ir.dalrotor.binding.AddAvailableBalanceSheetBinding;
import ir.dalrotor.navigation.ShortcutAction;

import kotlin.jvm.internal.Intrinsics;

public final class AddAvailableBalanceSheetFragment extends Hilt_AddAvailableBalanceSheetFragment {

    public AppPreferences sessionManager;

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private AddAvailableBalanceSheetBinding binding;

    private AddAvailableBalanceSheetBinding getBinding() {
        AddAvailableBalanceSheetBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    private static final void onDepositClicked(AddAvailableBalanceSheetFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Starts the deposit screen from the host activity, then closes this sheet.
        fragment.startActivity(new Intent(fragment.requireActivity(), RialDepositActivity.class));
        fragment.dismiss();
    }

    /**
     * Requires the host activity to be MainActivity; the cast throws ClassCastException on any
     * other host.
     */
    private static final void onExchangeClicked(AddAvailableBalanceSheetFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((MainActivity) fragment.requireActivity()).navigateTo(ShortcutAction.EXCHANGE);
        fragment.dismiss();
    }

    private static final void onCancelClicked(AddAvailableBalanceSheetFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }

    /**
     * Throws while sessionManager is null, so onViewCreated fails if the field was never assigned.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences manager = this.sessionManager;
        if (manager != null) {
            return manager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = AddAvailableBalanceSheetBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; any getBinding call after this throws until onCreateView
        // runs again.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View exchange = this.getBinding().exchange;
        Intrinsics.checkNotNullExpressionValue(exchange, "binding.exchange");
        byte exchangeEnabled;
        // Example: isXchange false and isXchangeAll true gives exchangeEnabled 1 and a VISIBLE
        // row. Only both false gives 0 and GONE, which also takes the row out of the layout.
        if (!this.getSessionManager().isXchange() && !this.getSessionManager().isXchangeAll()) {
            exchangeEnabled = 0;
        } else {
            exchangeEnabled = 1;
        }

        int visibility;
        if (exchangeEnabled != 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        exchange.setVisibility(visibility);
        View tomanButton = this.getBinding().toman;
        AddAvailableBalanceSheetFragment fragment = this;
        // Each listener forwards to a static handler that receives this fragment, and all three
        // handlers end with dismiss().
        OnClickListener listener = (OnClickListener) (new OnClickListener() {
            public final void onClick(View clickedView) {
                AddAvailableBalanceSheetFragment.onDepositClicked(fragment, clickedView);
            }
        });
        tomanButton.setOnClickListener(listener);
        View exchangeButton = this.getBinding().exchange;
        listener = (OnClickListener) (new OnClickListener() {
            public final void onClick(View clickedView) {
                AddAvailableBalanceSheetFragment.onExchangeClicked(fragment, clickedView);
            }
        });
        exchangeButton.setOnClickListener(listener);
        View returnButton = this.getBinding().btnReturn;
        listener = (OnClickListener) (new OnClickListener() {
            public final void onClick(View clickedView) {
                AddAvailableBalanceSheetFragment.onCancelClicked(fragment, clickedView);
            }
        });
        returnButton.setOnClickListener(listener);
    }
}
