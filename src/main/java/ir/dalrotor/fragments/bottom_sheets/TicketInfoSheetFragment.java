/*
 * Shows a fixed informational bottom sheet with one button that closes it. onCreateView inflates
 * the layout and keeps the binding, and onViewCreated runs after it and attaches the close
 * handler, so the binding is set by the time the listener is wired. Nothing is passed in or
 * returned.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.TicketProcessBottomSheetBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TicketInfoSheetFragment extends BottomSheetDialogFragment {
    public TicketProcessBottomSheetBinding binding;

    private static final void onCloseClicked(TicketInfoSheetFragment ticketInfoSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(ticketInfoSheetFragment, "this$0");
        ticketInfoSheetFragment.dismiss();
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreateView has stored the
     * binding; the final throw is never reached.
     */
    public final TicketProcessBottomSheetBinding getBinding() {
        TicketProcessBottomSheetBinding ticketProcessBottomSheetBinding = this.binding;
        if (ticketProcessBottomSheetBinding != null) {
            return ticketProcessBottomSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(TicketProcessBottomSheetBinding ticketProcessBottomSheetBinding) {
        Intrinsics.checkNotNullParameter(ticketProcessBottomSheetBinding, "<set-?>");
        this.binding = ticketProcessBottomSheetBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container, since the dialog places the returned root
        // itself.
        TicketProcessBottomSheetBinding inflate = TicketProcessBottomSheetBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The listener holds this fragment and only dismisses it; no result is reported to anyone.
        getBinding().gotIt.setOnClickListener(clicked -> onCloseClicked(this, clicked));
    }
}
