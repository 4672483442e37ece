package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew;
import ir.dalrotor.binding.FragmentLndSheetBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet with two buttons. OK pastes through the host activity; cancel does nothing else.
 */
public final class LndCopySheetFragment extends BottomSheetDialogFragment {
    public FragmentLndSheetBinding binding;

    /**
     * The result of X1() is cast to WithdrawalActivityNew. Showing this sheet from any other
     * activity throws ClassCastException when OK is tapped.
     */
    private static final void onCopyClick(LndCopySheetFragment lndCopySheetFragment, View view) {
        Intrinsics.checkNotNullParameter(lndCopySheetFragment, "this$0");
        ((WithdrawalActivityNew) lndCopySheetFragment.X1()).pasteFromClipboard();
        lndCopySheetFragment.u2();
    }

    private static final void onDismissClick(LndCopySheetFragment lndCopySheetFragment, View view) {
        Intrinsics.checkNotNullParameter(lndCopySheetFragment, "this$0");
        lndCopySheetFragment.u2();
    }

    @Override
    public void O0(@Nullable Bundle bundle) {
        super.O0(bundle);
        // getBinding throws until Y0 has stored the binding, so these listeners can only be
        // attached after Y0.
        getBinding().btnOkey.setOnClickListener(view -> onCopyClick(this, view));
        getBinding().btnCancel.setOnClickListener(view -> onDismissClick(this, view));
    }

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
    public void U0(@Nullable Bundle bundle) {
        super.U0(bundle);
    }

    @Override
    public View Y0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentLndSheetBinding inflate = FragmentLndSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater,container,false)");
        setBinding(inflate);
        return getBinding().getRoot();
    }
}
