/*
 * A bottom sheet is shown after the number change succeeds. It displays a three-part message whose
 * middle part is coloured differently, and its single button sets result code 160 on the host
 * activity, finishes the activity and dismisses the sheet. The binding is created in onCreateView
 * and cleared in onDestroy.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ChangeMobileSuccessfulBinding;
import ir.dalrotor.utils.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class ChangeMobileSuccessfulSheetFragment extends BottomSheetDialogFragment {
    private ChangeMobileSuccessfulBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = ChangeMobileSuccessfulBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupMessage();
        setupListeners();
    }

    // Builds the message from three parts, the middle one highlighted.
    private void setupMessage() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // Theme attributes are resolved against the current context, so the colours follow the
        // active theme.
        int widgetColor = ViewUtilsKt.resolveThemeAttribute(requireContext(), R.attr.colorGraySecondary, null, false, 6, null);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(widgetColor);
        int start = spannable.length();
        spannable.append(getString(R.string.change_mobile_successful_body1));
        // Start is read before the append, so each span covers only the text just appended.
        spannable.setSpan(foregroundColorSpan1, start, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The middle part uses the colorWhite attribute, while the first and third parts use
        // colorGraySecondary.
        int widColor = ViewUtilsKt.resolveThemeAttribute(requireContext(), R.attr.colorWhite, null, false, 6, null);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(widColor);
        start = spannable.length();
        spannable.append(getString(R.string.change_mobile_successful_body2));
        spannable.setSpan(foregroundColorSpan2, start, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int widColor2 = ViewUtilsKt.resolveThemeAttribute(requireContext(), R.attr.colorGraySecondary, null, false, 6, null);
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(widColor2);
        start = spannable.length();
        spannable.append(getString(R.string.change_mobile_successful_body3));
        spannable.setSpan(foregroundColorSpan3, start, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The TextView receives the spannable, which keeps all three colour spans.
        getBinding().noticeText.setText(spannable);
    }

    // Reports the finished change to the host activity, then closes it and the sheet.
    private static void onCloseClick(ChangeMobileSuccessfulSheetFragment sheetFragment, View view) {
        Intrinsics.checkNotNullParameter(sheetFragment, "this$0");
        Intent intent = new Intent();
        // The result is set before finish(), so the caller receives code 160 with an empty intent.
        sheetFragment.requireActivity().setResult(160, intent);
        sheetFragment.requireActivity().finish();
        // The sheet is dismissed along with the finished activity.
        sheetFragment.dismiss();
    }

    public final ChangeMobileSuccessfulBinding getBinding() {
        ChangeMobileSuccessfulBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final void setupListeners() {
        // Every tap goes through the static onCloseClick, so each tap closes both the activity and
        // the sheet.
        getBinding().gotItButton.setOnClickListener(view -> ChangeMobileSuccessfulSheetFragment.onCloseClick(ChangeMobileSuccessfulSheetFragment.this, view));
    }
}
