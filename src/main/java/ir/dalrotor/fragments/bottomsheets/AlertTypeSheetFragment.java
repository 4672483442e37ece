/*
 * Bottom sheet that lets the user pick an alert direction. The increment button reports "+" and
 * the decrement button reports "-" to the registered SheetResultListener, then the sheet closes.
 * The binding is inflated in onCreateView, and the click handlers are attached afterwards in
 * onActivityCreated. A listener must be set through updateSheetResult or setSheetResult before any
 * button is pressed, because getSheetResult throws while it is unset.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.dalrotor.callbacks.SheetResultListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.AlertTypeSheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AlertTypeSheetFragment extends BottomSheetDialogFragment {
    /**
     * Stays null until onCreateView runs; getBinding guards every read.
     */
    public AlertTypeSheetBinding binding;
    /**
     * No constructor sets this, so a caller must supply it again on any new instance before a
     * click.
     */
    public SheetResultListener sheetResult;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onIncrementClick(AlertTypeSheetFragment this$0, View $noName_0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The choice is reported first and the sheet dismissed after, so the listener sees it
        // while the sheet is still shown.
        this$0.getSheetResult().onResult("+");
        this$0.dismiss();
    }

    private static final void onDecrementClick(AlertTypeSheetFragment this$0, View $noName_0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getSheetResult().onResult("-");
        this$0.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AlertTypeSheetFragment fragment = this;
        // Relies on onCreateView having already set the binding, since onActivityCreated runs
        // after the view is created.
        getBinding().incrementButton.setOnClickListener(view -> onIncrementClick(fragment, view));
        getBinding().decrementButton.setOnClickListener(view -> onDecrementClick(fragment, view));
    }

    public final void setBinding(AlertTypeSheetBinding alertTypeSheetBinding) {
        // Rejects null, so once set the binding is never replaced by null through this setter.
        Intrinsics.checkNotNullParameter(alertTypeSheetBinding, "<set-?>");
        this.binding = alertTypeSheetBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AlertTypeSheetBinding inflate = AlertTypeSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    public final void setSheetResult(SheetResultListener sheetResultListener) {
        Intrinsics.checkNotNullParameter(sheetResultListener, "<set-?>");
        this.sheetResult = sheetResultListener;
    }

    /**
     * Only forwards to setSheetResult, so a later call replaces the earlier listener.
     */
    public final void updateSheetResult(SheetResultListener sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        setSheetResult(sheetResult);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final AlertTypeSheetBinding getBinding() {
        AlertTypeSheetBinding alertTypeSheetBinding = this.binding;
        // Throws UninitializedPropertyAccessException if read before onCreateView, instead of
        // returning null.
        if (alertTypeSheetBinding != null) {
            return alertTypeSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Never reached, because the helper above always throws; this statement only ends the
        // method under Java's flow rules.
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final SheetResultListener getSheetResult() {
        SheetResultListener sheetResultListener = this.sheetResult;
        if (sheetResultListener != null) {
            return sheetResultListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
