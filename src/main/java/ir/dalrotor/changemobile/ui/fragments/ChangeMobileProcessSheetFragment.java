/*
 * Bottom sheet that explains the mobile-change process and asks the user to confirm it.
 * onCreateView inflates the binding, onViewCreated builds a six-part text in alternating gray and
 * white and wires both buttons, and onDestroy drops the binding. Confirm passes "confirm" to the
 * caller's consumer and dismisses, while cancel only dismisses. The consumer must be set through
 * setResult before confirm is tapped, because reading it unset throws.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ChangeMobileProcessBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class ChangeMobileProcessSheetFragment extends BottomSheetDialogFragment {

    /**
     * Held from onCreateView until onDestroy; getBinding throws while it is null.
     */
    private ChangeMobileProcessBinding binding;
    /**
     * Caller-supplied callback; if left unset, getSheetResult throws
     * UninitializedPropertyAccessException.
     */
    public Consumer sheetResult;

    /**
     * شروع فرایند
     */
    private static final void onConfirmClick(ChangeMobileProcessSheetFragment $this, View it) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        // Throws if no consumer was set, so in that case the sheet is not dismissed.
        $this.getSheetResult().accept("confirm");
        $this.dismiss();
    }

    /**
     * میخواهم شماره تغییر نکند
     */
    private static final void onCancelClick(ChangeMobileProcessSheetFragment $this, View it) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        // Closes without calling the consumer, so a cancel delivers no result.
        $this.dismiss();
    }

    /**
     * کاربر مطلع شود
     * */
    private final void setupBodyText() {
        // Each of the six parts records the current length as its start, appends a string, then
        // colors from that start to the new end; a 10-character first part gets gray over 0 to 10,
        // and the second part starts at 10.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        ForegroundColorSpan span;
        Context context;

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The resolved value is used as the span's color int; gray marks parts one, three and
        // five, and white marks parts two, four and six.
        int gray = ViewUtilsKt.getThemeAttribute(context, R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(gray);
        int length = spannable.length();
        spannable.append(getString(R.string.change_mobile_process_body1));
        // INCLUSIVE_EXCLUSIVE keeps a span from growing over text appended at its end, so the next
        // append does not take this color.
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int white = ViewUtilsKt.getThemeAttribute(context, R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(white);
        length = spannable.length();
        spannable.append(getString(R.string.change_mobile_process_body2));
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        gray = ViewUtilsKt.getThemeAttribute(context, R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(gray);
        length = spannable.length();
        spannable.append(getString(R.string.change_mobile_process_body3));
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        white = ViewUtilsKt.getThemeAttribute(context, R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(white);
        length = spannable.length();
        spannable.append(getString(R.string.change_mobile_process_body4));
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        gray = ViewUtilsKt.getThemeAttribute(context, R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(gray);
        length = spannable.length();
        spannable.append(getString(R.string.change_mobile_process_body5));
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        white = ViewUtilsKt.getThemeAttribute(context, R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(white);
        length = spannable.length();
        spannable.append(getString(R.string.change_mobile_process_body6));
        spannable.setSpan(span, length, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Only this last step touches a view, so it needs the binding created in onCreateView.
        getBinding().tvProcess.setText(spannable);
    }

    public final ChangeMobileProcessBinding getBinding() {
        ChangeMobileProcessBinding changeMobileProcessBinding = binding;
        Intrinsics.checkNotNull(changeMobileProcessBinding);
        return changeMobileProcessBinding;
    }

    public final Consumer getSheetResult() {
        Consumer consumer = sheetResult;
        if (consumer != null) {
            return consumer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        throw null;
    }

    /**
     * Public entry for the caller; rejects null before storing.
     */
    public final void setResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "sheetResult");
        setSheetResult(consumer);
    }

    public final void setSheetResult(Consumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "<set-?>");
        sheetResult = consumer;
    }

    /**
     * کلیک ها
     */
    public final void setupClickListeners() {
        // Listeners capture this fragment, not the consumer, so they read the consumer set at
        // click time.
        getBinding().btnConfirm.setOnClickListener(view -> onConfirmClick(this, view));

        getBinding().btnCancel.setOnClickListener(view -> onCancelClick(this, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned root to its container
        // itself.
        this.binding = ChangeMobileProcessBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view reference; later getBinding calls throw.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Text and listeners are set here, once the views from onCreateView exist.
        setupBodyText();

        setupClickListeners();
    }
}
