/*
 * Two-button bottom sheet. OK asks the host activity to paste an invoice from the clipboard and
 * then closes the sheet, while cancel only closes it. onCreateView inflates and stores the
 * binding, and onActivityCreated, which runs after it, wires both buttons through getBinding.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.binding.FragmentLndSheetBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LndCopySheetFragment extends BottomSheetDialogFragment {
    public FragmentLndSheetBinding binding;

    /**
     * The result of requireActivity() is cast to WithdrawalActivityNew. Showing this sheet from any other
     * activity throws ClassCastException when OK is tapped.
     */
    private static final void onCopyClick(LndCopySheetFragment lndCopySheetFragment, View view) {
        Intrinsics.checkNotNullParameter(lndCopySheetFragment, "this$0");
        ((WithdrawalActivityNew) lndCopySheetFragment.requireActivity()).pasteClipboardInvoice();
        // Dismissal follows the paste call, so if the cast or the paste throws, the sheet stays
        // open.
        lndCopySheetFragment.dismiss();
    }

    private static final void onDismissClick(LndCopySheetFragment lndCopySheetFragment, View view) {
        Intrinsics.checkNotNullParameter(lndCopySheetFragment, "this$0");
        lndCopySheetFragment.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // getBinding throws until onCreateView has stored the binding, so these listeners can only
        // be attached after onCreateView.
        getBinding().btnOkey.setOnClickListener(view -> onCopyClick(this, view));
        getBinding().btnCancel.setOnClickListener(view -> onDismissClick(this, view));
    }

    /**
     * Throws UninitializedPropertyAccessException while binding is unset. setBinding rejects null,
     * so once set, the field stays non-null.
     */
    public final FragmentLndSheetBinding getBinding() {
        FragmentLndSheetBinding fragmentLndSheetBinding = this.binding;
        if (fragmentLndSheetBinding != null) {
            return fragmentLndSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(FragmentLndSheetBinding fragmentLndSheetBinding) {
        Intrinsics.checkNotNullParameter(fragmentLndSheetBinding, "<set-?>");
        this.binding = fragmentLndSheetBinding;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentLndSheetBinding inflate = FragmentLndSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        // Stored before returning so that onActivityCreated can read it.
        setBinding(inflate);
        return getBinding().getRoot();
    }
}
