/*
 * Asks whether to save, discard or go back, using a bottom sheet with three buttons. Save runs the
 * caller's OnDismissListener and closes the sheet, discard finishes the whole host activity, and
 * back only closes the sheet. The listener arrives through attachConfirmResult and the binding
 * through onCreateView; onActivityCreated runs after both and wires the buttons. Nothing persists
 * the listener, so a recreated sheet that has none closes itself.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ShortcutConfirmSheetBinding;
import ir.dalrotor.callbacks.OnDismissListener;

import kotlin.jvm.internal.Intrinsics;

public final class ShortCutSaveSheetFragment extends BottomSheetDialogFragment {
    public ShortcutConfirmSheetBinding binding;
    public OnDismissListener confirmResult;

    /**
     * The listener runs first, then dismiss; getConfirmResult throws if nothing was attached.
     */
    private static final void onConfirmClicked(ShortCutSaveSheetFragment shortCutSaveSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(shortCutSaveSheetFragment, "this$0");
        shortCutSaveSheetFragment.getConfirmResult().onDismiss();
        shortCutSaveSheetFragment.dismiss();
    }

    /**
     * Finishes the host activity without calling the listener, so unsaved changes are dropped; the
     * sheet goes away with the activity.
     */
    private static final void onCloseClicked(ShortCutSaveSheetFragment shortCutSaveSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(shortCutSaveSheetFragment, "this$0");
        shortCutSaveSheetFragment.requireActivity().finish();
    }

    /**
     * Closes only the sheet, leaving the activity and its changes as they were.
     */
    private static final void onCancelClicked(ShortCutSaveSheetFragment shortCutSaveSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(shortCutSaveSheetFragment, "this$0");
        shortCutSaveSheetFragment.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A missing listener means the sheet was recreated or shown without attachConfirmResult,
        // so it asks to close rather than offer a save it cannot report.
        if (this.confirmResult == null) {
            dismiss();
        }
        getBinding().btnSave.setOnClickListener(view -> onConfirmClicked(this, view));
        getBinding().btnDiscardChanges.setOnClickListener(view -> onCloseClicked(this, view));
        getBinding().btnBack.setOnClickListener(view -> onCancelClicked(this, view));
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView has stored the binding.
     */
    public final ShortcutConfirmSheetBinding getBinding() {
        ShortcutConfirmSheetBinding shortcutConfirmSheetBinding = this.binding;
        if (shortcutConfirmSheetBinding != null) {
            return shortcutConfirmSheetBinding;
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

    public final void setBinding(ShortcutConfirmSheetBinding shortcutConfirmSheetBinding) {
        Intrinsics.checkNotNullParameter(shortcutConfirmSheetBinding, "<set-?>");
        this.binding = shortcutConfirmSheetBinding;
    }

    public final void setConfirmResult(OnDismissListener onDismissListener) {
        Intrinsics.checkNotNullParameter(onDismissListener, "<set-?>");
        this.confirmResult = onDismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ShortcutConfirmSheetBinding inflate = ShortcutConfirmSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }

    /**
     * Caller-facing setter for the save callback; call it before showing the sheet.
     */
    public final void attachConfirmResult(OnDismissListener onDismissListener) {
        Intrinsics.checkNotNullParameter(onDismissListener, "confirmResult");
        setConfirmResult(onDismissListener);
    }
}
