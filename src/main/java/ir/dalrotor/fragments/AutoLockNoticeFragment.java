/*
 * Inflates the notice sheet, stores its binding and wires its button to close the sheet.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.AutoLockNoticeSheetBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * One-button notice sheet whose button only calls dismiss().
 */
public final class AutoLockNoticeFragment extends BottomSheetDialogFragment {
    public AutoLockNoticeSheetBinding binding;
    /**
     * Static handler that receives the fragment explicitly; the lambda in onCreateView passes
     * this.
     */
    private static final void onDismissClick(AutoLockNoticeFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
    }
    public final AutoLockNoticeSheetBinding getBinding() {
        return this.binding;
    }
    /**
     * Throws through checkNotNullParameter when given null.
     */
    public final void setBinding(AutoLockNoticeSheetBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AutoLockNoticeSheetBinding sheetBinding = AutoLockNoticeSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(sheetBinding, "inflate(inflater, container, false)");
        this.setBinding(sheetBinding);
        // Reads the stored binding back and checks it is non-null before each use; both reads
        // return the binding set just above.
        sheetBinding = getBinding();
        Intrinsics.checkNotNull(sheetBinding);
        sheetBinding.okButton.setOnClickListener((view) -> {
            onDismissClick(this, view);
        });
        sheetBinding = getBinding();
        Intrinsics.checkNotNull(sheetBinding);
        return sheetBinding.getRoot();
    }
}
