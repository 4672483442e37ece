/*
 * Shows a two-button confirmation bottom sheet: confirm runs a caller-supplied OnDismissListener
 * before closing, and cancel only closes. The caller creates the sheet and passes the listener
 * through attachConfirmResult. onCreateView inflates and stores the binding, and
 * onActivityCreated, which the lifecycle runs afterwards, wires both buttons. The listener lives
 * only in a field, so it has to be attached again whenever the sheet is recreated.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ShortcutDefaultSheetBinding;
import ir.dalrotor.callbacks.OnDismissListener;

import kotlin.jvm.internal.Intrinsics;

public final class ShortCutDefaultSheet extends BottomSheetDialogFragment {
    public ShortcutDefaultSheetBinding binding;
    public OnDismissListener confirmResult;

    /**
     * The listener runs before dismiss, so the caller reacts while the sheet is still attached;
     * getConfirmResult throws if none was attached.
     */
    private static final void onConfirmClicked(ShortCutDefaultSheet shortCutDefaultSheet, View view) {
        Intrinsics.checkNotNullParameter(shortCutDefaultSheet, "this$0");
        shortCutDefaultSheet.getConfirmResult().onDismiss();
        shortCutDefaultSheet.dismiss();
    }

    private static final void onCancelClicked(ShortCutDefaultSheet shortCutDefaultSheet, View view) {
        Intrinsics.checkNotNullParameter(shortCutDefaultSheet, "this$0");
        shortCutDefaultSheet.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A sheet restored by the system has lost confirmResult, so it asks to close at once
        // instead of waiting for a click.
        if (this.confirmResult == null) {
            dismiss();
        }
        getBinding().btnReset.setOnClickListener(view -> onConfirmClicked(this, view));
        getBinding().btnCancel.setOnClickListener(view -> onCancelClicked(this, view));
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreateView stores the binding;
     * the trailing throw is never reached.
     */
    public final ShortcutDefaultSheetBinding getBinding() {
        ShortcutDefaultSheetBinding shortcutDefaultSheetBinding = this.binding;
        if (shortcutDefaultSheetBinding != null) {
            return shortcutDefaultSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final OnDismissListener getConfirmResult() {
        OnDismissListener onDismissListener = this.confirmResult;
        if (onDismissListener != null) {
            return onDismissListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("confirmResult");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final void setBinding(ShortcutDefaultSheetBinding shortcutDefaultSheetBinding) {
        Intrinsics.checkNotNullParameter(shortcutDefaultSheetBinding, "<set-?>");
        this.binding = shortcutDefaultSheetBinding;
    }

    public final void setConfirmResult(OnDismissListener onDismissListener) {
        Intrinsics.checkNotNullParameter(onDismissListener, "<set-?>");
        this.confirmResult = onDismissListener;
    }

    /**
     * Public entry point for the caller; it must run before the user taps confirm.
     */
    public final void attachConfirmResult(OnDismissListener onDismissListener) {
        Intrinsics.checkNotNullParameter(onDismissListener, "confirmResult");
        setConfirmResult(onDismissListener);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container, since the dialog adds the returned root
        // view itself.
        ShortcutDefaultSheetBinding inflate = ShortcutDefaultSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }
}
