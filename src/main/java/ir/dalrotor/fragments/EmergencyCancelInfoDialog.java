/*
 * Full-screen dialog that confirms an emergency cancel. Pressing OK calls the view model's
 * cancelEmergency, and the view model's emergencyResponse live data feeds handleResponse, which
 * drives the UI. Idle shows the progress bar and Failure hides it. Success hides it, replaces the
 * status group with the result group and fills the link view from the returned code, which the
 * copy button then puts on the clipboard. The binding lives only from onCreateView to
 * onDestroyView, and every handler reaches it through getBinding.
 */
package ir.dalrotor.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.binding.EmergencyCancelInfoDialogBinding;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.result.Result;
import ir.dalrotor.viewmodel.EmergencyCancelViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class EmergencyCancelInfoDialog extends Hilt_EmergencyCancelInfoDialog {
    /**
     * Built by createViewModelLazy from the store and factory providers made in the constructor;
     * the view model is first obtained when getViewModel is called in onCreateView.
     */
    private final Lazy viewModel$delegate;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private EmergencyCancelInfoDialogBinding binding;

    public EmergencyCancelInfoDialog() {
        CaptchaOwnerFragmentProvider ownerProducer = new CaptchaOwnerFragmentProvider(this);
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EmergencyCancelViewModel.class), new CaptchaViewModelStoreProvider(ownerProducer), new CaptchaViewModelFactoryProvider(ownerProducer, this));
    }

    private final EmergencyCancelViewModel getViewModel() {
        return (EmergencyCancelViewModel) viewModel$delegate.getValue();
    }

    /**
     * Only starts the request; its outcome comes back later through the emergencyResponse
     * observer.
     */
    private static final void onOkClick(EmergencyCancelInfoDialog emergencyCancelInfoDialog, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancelInfoDialog, "this$0");
        emergencyCancelInfoDialog.getViewModel().cancelEmergency();
    }

    /**
     * checkNotNull throws NullPointerException if this is called before onCreateView or after
     * onDestroyView.
     */
    private final EmergencyCancelInfoDialogBinding getBinding() {
        EmergencyCancelInfoDialogBinding emergencyCancelInfoDialogBinding = this.binding;
        Intrinsics.checkNotNull(emergencyCancelInfoDialogBinding);
        return emergencyCancelInfoDialogBinding;
    }

    private static final void onResponse(EmergencyCancelInfoDialog emergencyCancelInfoDialog, Result result) {
        Intrinsics.checkNotNullParameter(emergencyCancelInfoDialog, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "response");
        emergencyCancelInfoDialog.handleResponse(result);
    }

    /**
     * Copies the link view's current text; the toast is shown even if no clipboard service was
     * returned, since only setPrimaryClip sits under the null check.
     */
    private static final void onCopyClick(EmergencyCancelInfoDialog emergencyCancelInfoDialog, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancelInfoDialog, "this$0");
        ClipboardManager clipboardManager = (ClipboardManager) emergencyCancelInfoDialog.requireActivity().getSystemService("clipboard");
        // "LINK" is only the clip's label, not its content.
        ClipData newPlainText = ClipData.newPlainText("LINK", emergencyCancelInfoDialog.getBinding().link.getText().toString());
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
        }
        Toast.makeText(emergencyCancelInfoDialog.requireActivity(), emergencyCancelInfoDialog.getString(R.string.copy_successful), Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the dialog without calling the view model, so no cancel request is made.
     */
    private static final void onCancelClick(EmergencyCancelInfoDialog emergencyCancelInfoDialog, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancelInfoDialog, "this$0");
        emergencyCancelInfoDialog.dismiss();
    }

    private final void showLoading(boolean show) {
        View progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        // A hidden bar is GONE, so it takes no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A Result of any kind other than Failure, Idle or Success leaves the UI as it is.
     */
    private final void handleResponse(Result<EmergencyCancelResponse> result) {
        if (result instanceof Result.Failure) {
            showLoading(false);
        } else if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
            // Idle is matched by equality with its singleton instance and turns the bar on.
            showLoading(true);
        } else if (result instanceof Result.Success) {
            showLoading(false);
            String code = ((EmergencyCancelResponse) ((Result.Success) result).getValue()).getCancelCode().getCode();
            // Switches from the confirmation state set in onCreateView to the result state.
            View statusGroup = getBinding().group2;
            Intrinsics.checkNotNullExpressionValue(statusGroup, "binding.group2");
            statusGroup.setVisibility(View.GONE);
            View resultGroup = getBinding().groupResult;
            Intrinsics.checkNotNullExpressionValue(resultGroup, "binding.groupResult");
            resultGroup.setVisibility(View.VISIBLE);
            // The cancel link is the base address followed by the returned code
            getBinding().link.setText("https://exchange.example/sos/");
            // setText before append makes each Success replace the link instead of growing it: a
            // second Success with code AB shows the base followed by AB, not the earlier code
            // followed by AB.
            getBinding().link.append(code);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        this.binding = EmergencyCancelInfoDialogBinding.inflate(layoutInflater, viewGroup, false);
        View statusGroup = getBinding().group2;
        Intrinsics.checkNotNullExpressionValue(statusGroup, "binding.group2");
        statusGroup.setVisibility(View.VISIBLE);
        View resultGroup = getBinding().groupResult;
        Intrinsics.checkNotNullExpressionValue(resultGroup, "binding.groupResult");
        resultGroup.setVisibility(View.GONE);
        getBinding().textStatus.setText(getString(R.string.emergency_cancel_text));
        // Lets the status text scroll inside its own view when it is longer than the view.
        getBinding().textStatus.setMovementMethod(new ScrollingMovementMethod());
        // Observing with the view lifecycle owner stops delivery at onDestroyView, which is when
        // binding becomes null.
        getViewModel().getEmergencyResponse().observe(getViewLifecycleOwner(), result -> onResponse(this, result));
        getBinding().ok.setOnClickListener(view -> onOkClick(this, view));
        getBinding().copy.setOnClickListener(view -> onCopyClick(this, view));
        getBinding().cancel.setOnClickListener(view -> onCancelClick(this, view));
        getBinding().imgCopy.setColorFilter(ContextCompat.getColor(getBinding().imgCopy.getContext(), R.color.colorPrimary));
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept by the dialog.
        this.binding = null;
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }
}
