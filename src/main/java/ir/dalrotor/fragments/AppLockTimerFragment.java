/*
 * Bottom sheet that reads a value from the timer field and reports it to an OnSelectionListener.
 * OK parses the text and passes on the Integer, while cancel reports a cleared selection. Both
 * then dismiss, except OK with an empty field, which does nothing.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.AppLockTimerBinding;
import ir.dalrotor.callbacks.OnSelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class AppLockTimerFragment extends BottomSheetDialogFragment {
    public AppLockTimerBinding binding;

    private OnSelectionListener listener;

    /**
     * With this constructor, listener stays null. Both click handlers then only dismiss the sheet;
     * use the listener constructor to receive the result.
     */
    public AppLockTimerFragment() {
    }

    public AppLockTimerFragment(OnSelectionListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * An empty field leaves the sheet open and calls no callback. Any other text goes through
     * Integer.valueOf, which throws NumberFormatException for text that is not a whole number,
     * such as 12a.
     */
    private final void onSubmitClick(View it) {
        if (!(String.valueOf(getBinding().timer.getText()).length() == 0)) {
            Integer value = Integer.valueOf(String.valueOf(getBinding().timer.getText()));
            if (listener != null) {
                listener.onSelected(value);
            }
            dismiss();
        }
    }

    /**
     * Cancel always dismisses, and first calls onClearSelection when a listener is set.
     */
    private final void onCancelClick(View it) {
        if (listener != null) {
            listener.onClearSelection();
        }
        dismiss();
    }

    public final AppLockTimerBinding getBinding() {
        return this.binding;
    }

    /**
     * checkNotNullParameter throws on null, so this setter only accepts a real binding.
     */
    public final void setBinding(AppLockTimerBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AppLockTimerBinding inflated = AppLockTimerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        // The binding is stored first because the following lines and both click handlers read it
        // back through getBinding.
        this.setBinding(inflated);
        Button button = this.getBinding().okBtn;
        Intrinsics.checkNotNull(button);
        button.setOnClickListener((view) -> {
            onSubmitClick(view);
        });
        button = this.getBinding().cancelBtn;
        Intrinsics.checkNotNull(button);
        button.setOnClickListener((view) -> {
            onCancelClick(view);
        });
        return this.getBinding().getRoot();
    }
}
