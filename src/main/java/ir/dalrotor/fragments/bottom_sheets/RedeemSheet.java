/*
 * Collects a gift code in a bottom sheet and hands the result to a Consumer that the caller
 * attaches. onCreateView inflates the binding. onActivityCreated sets an all-caps filter on the
 * code field and wires three clickable views, and each handler passes a string to the consumer and
 * dismisses the sheet. attachSheetResult must be called before any click, because the handlers
 * call sheetResult directly.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.RedeemSheetBinding;
import ir.dalrotor.callbacks.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import market.nobitex.testnet.R;

public final class RedeemSheet extends BottomSheetDialogFragment {
    public RedeemSheetBinding binding;
    public Consumer sheetResult;

    /**
     * Returns null before onCreateView; unlike the binding getters in the other sheets, it does
     * not throw.
     */
    public RedeemSheetBinding getBinding() {
        return this.binding;
    }

    public Consumer getSheetResult() {
        return this.sheetResult;
    }

    public void setBinding(RedeemSheetBinding redeemSheetBinding) {
        Intrinsics.checkNotNullParameter(redeemSheetBinding, "<set-?>");
        this.binding = redeemSheetBinding;
    }

    public void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        this.sheetResult = consumer;
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RedeemSheetBinding inflate = RedeemSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // AllCaps turns typed letters to upper case, so typing ab12 shows AB12.
        this.binding.etGiftCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        this.binding.btnConfirm.setOnClickListener(view -> onSubmitClick(this, view));
        this.binding.btnQrScan.setOnClickListener(view -> onCancelClick(this, view));
        this.binding.imgQrScan.setOnClickListener(view -> onClearClick(this, view));
    }

    private static final void onSubmitClick(RedeemSheet this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String valueOf = String.valueOf(this$0.binding.etGiftCode.getText());
        // Whitespace-only input trims to length zero, so it shows the toast and leaves the sheet
        // open. The untrimmed text is what reaches the consumer, so surrounding spaces are kept.
        if (StringsKt.trim((CharSequence) valueOf).toString().length() == 0) {
            Toast.makeText(this$0.requireContext(), this$0.getString(R.string.empty_gift_code), Toast.LENGTH_SHORT).show();
            return;
        }
        this$0.sheetResult.accept(valueOf);
        this$0.dismiss();
    }

    private static final void onCancelClick(RedeemSheet this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // An empty string means no code was given; a submitted code is never empty, because
        // onSubmitClick rejects blank input.
        this$0.sheetResult.accept("");
        this$0.dismiss();
    }

    /**
     * Wired to imgQrScan; it reports the same empty result as onCancelClick.
     */
    private static final void onClearClick(RedeemSheet this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sheetResult.accept("");
        this$0.dismiss();
    }

    /**
     * A null consumer throws here instead of failing later at a click.
     */
    public final void attachSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResult(consumer);
    }
}
