/*
 * Bottom sheet menu of fast-convert shortcuts. Three rows open FastConvertActivity with a "type"
 * extra naming the conversion, close the sheet, and log the choice to the app's analytics. A
 * fourth row closes the sheet and asks MainActivity to navigate to the exchange screen. The
 * binding is created in onCreateView. onActivityCreated then wires the listeners and shows or
 * hides the exchange row from the sessionManager preferences.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.FastConvertActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.binding.FastConvertSheetBinding;
import ir.dalrotor.navigation.ShortcutAction;
import ir.dalrotor.utils.ViewUtilsKt;

import ir.dalrotor.fragments.bottomsheets.Hilt_FastConvertSheetFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FastConvertSheetFragment extends Hilt_FastConvertSheetFragment {

    /**
     * Preferences that decide whether the exchange row is shown. getSessionManager throws while
     * this field is null.
     */
    public AppPreferences sessionManager;

    /**
     * Set through setBinding in onCreateView. getBinding throws while it is null.
     */
    public FastConvertSheetBinding binding;

    /**
     * The activity is started and the sheet dismissed before the "small_balance" event is logged.
     * The IRR and USDT rows follow the same order with their own type and label.
     */
    private static final void onSmallBalanceClick(FastConvertSheetFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openFastConvert("type_convert_small");
        App.getInstance().getAnalytics().logFastConvert("small_balance");
    }

    private static final void onIrrClick(FastConvertSheetFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openFastConvert("type_convert_all_irr");
        App.getInstance().getAnalytics().logFastConvert("IRR");
    }

    private static final void onUsdtClick(FastConvertSheetFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openFastConvert("type_convert_all_usdt");
        App.getInstance().getAnalytics().logFastConvert("USDT");
    }

    /**
     * The result of requireActivity() must be a MainActivity, or the cast throws
     * ClassCastException.
     */
    private static final void onExchangeClick(FastConvertSheetFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        ((MainActivity) this$0.requireActivity()).navigateTo(ShortcutAction.EXCHANGE);
    }

    /**
     * onActivityCreated reads the binding, so it must run after onCreateView has called setBinding.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBinding().clConvertSmall.setOnClickListener(view -> onSmallBalanceClick(this, view));
        getBinding().clAllTooman.setOnClickListener(view -> onIrrClick(this, view));
        getBinding().clAllUsdt.setOnClickListener(view -> onUsdtClick(this, view));
        getBinding().clExchange.setOnClickListener(view -> onExchangeClick(this, view));
        ConstraintLayout clExchange = getBinding().clExchange;
        Intrinsics.checkNotNullExpressionValue(clExchange, "binding.clExchange");
        // The exchange row is shown when isXchange or isXchangeAll is true, and hidden only when
        // both are false.
        ViewUtilsKt.showOrHide(clExchange, getSessionManager().isXchange() || getSessionManager().isXchangeAll());
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException if onCreateView has not
     * stored one.
     */
    public final FastConvertSheetBinding getBinding() {
        FastConvertSheetBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FastConvertSheetBinding inflated = FastConvertSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater,container,false)");
        setBinding(inflated);
        // The root is read back through getBinding from the binding just stored by setBinding.
        return getBinding().getRoot();
    }

    /**
     * Sends the given type as the "type" extra, e.g. "type_convert_all_usdt", then calls dismiss.
     * getActivity() supplies the Intent's context.
     */
    private final void openFastConvert(String type) {
        startActivity(new Intent(getActivity(), FastConvertActivity.class).putExtra("type", type));
        dismiss();
    }

    /**
     * Rejects null, so the field can go from null to set but is never cleared through this setter.
     */
    public final void setBinding(FastConvertSheetBinding fastConvertSheetBinding) {
        Intrinsics.checkNotNullParameter(fastConvertSheetBinding, "<set-?>");
        this.binding = fastConvertSheetBinding;
    }
}
