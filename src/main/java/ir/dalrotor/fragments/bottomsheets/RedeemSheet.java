/*
 * Bottom sheet that asks for a gift code and reports the outcome through a SheetResultListener:
 * the entered code on redeem, or an empty string on cancel or close. The listener must be set with
 * setSheetResult before any button is pressed. The binding is created in onCreateView and read
 * when onActivityCreated wires the input filter and the buttons.
 */
package ir.dalrotor.fragments.bottomsheets;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import databinding.RedeemSheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ir.dalrotor.callbacks.SheetResultListener;

import market.nobitex.testnet.R;

public final class RedeemSheet extends BottomSheetDialogFragment {
    public RedeemSheetBinding binding;
    public SheetResultListener sheetResult;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Throws UninitializedPropertyAccessException before onCreateView has stored the binding.
     */
    public final RedeemSheetBinding getBinding() {
        RedeemSheetBinding redeemSheetBinding = this.binding;
        if (redeemSheetBinding != null) {
            return redeemSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final SheetResultListener getSheetResult() {
        SheetResultListener sheetResultListener = this.sheetResult;
        if (sheetResultListener != null) {
            return sheetResultListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        return null;
    }

    /**
     * Rejects blank input with a toast and leaves the sheet open; otherwise it passes on the text
     * as typed, not trimmed. For example, "   " shows the toast, while " ab1 " becomes " AB1 "
     * through the all-caps filter and is delivered with its spaces.
     */
    private static final void onRedeemClick(RedeemSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        String giftCode = String.valueOf(sheet.getBinding().giftCodeInput.getText());
        if (StringsKt.trim(giftCode).toString().length() == 0) {
            Toast.makeText(sheet.requireContext(), sheet.getString(R.string.empty_gift_code), 0).show();
            return;
        }
        sheet.getSheetResult().onResult(giftCode);
        sheet.dismiss();
    }

    /**
     * Cancel and close report the same empty string, so the listener cannot tell them apart; a
     * redeemed code is never empty, since blank input is stopped in onRedeemClick.
     */
    private static final void onCancelClick(RedeemSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.getSheetResult().onResult("");
        sheet.dismiss();
    }

    private static final void onCloseClick(RedeemSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        sheet.getSheetResult().onResult("");
        sheet.dismiss();
    }

    /**
     * Runs after onCreateView, so the binding is already set when the listeners are wired.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // AllCaps upper-cases letters as they are entered, so the code is delivered in capitals.
        getBinding().giftCodeInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        getBinding().redeemButton.setOnClickListener(view -> onRedeemClick(this, view));
        getBinding().cancelButton.setOnClickListener(view -> onCancelClick(this, view));
        getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RedeemSheetBinding inflatedBinding = RedeemSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        setBinding(inflatedBinding);
        return getBinding().getRoot();
    }

    public final void setBinding(RedeemSheetBinding redeemSheetBinding) {
        Intrinsics.checkNotNullParameter(redeemSheetBinding, "<set-?>");
        this.binding = redeemSheetBinding;
    }

    /**
     * Both this method and assignSheetResult reject null, so a listener that has been set cannot
     * be cleared through them.
     */
    public final void setSheetResult(SheetResultListener sheetResultListener) {
        Intrinsics.checkNotNullParameter(sheetResultListener, "sheetResult");
        assignSheetResult(sheetResultListener);
    }

    public final void assignSheetResult(SheetResultListener sheetResultListener) {
        Intrinsics.checkNotNullParameter(sheetResultListener, "<set-?>");
        this.sheetResult = sheetResultListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
