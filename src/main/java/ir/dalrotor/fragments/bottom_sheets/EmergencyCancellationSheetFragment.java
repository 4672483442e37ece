/*
 * Drives an emergency-cancellation bottom sheet from three LiveData streams of
 * EmergencyCancelViewModel. The constructor sets up the view model lazily through
 * ViewModelStoreProducer and ViewModelFactoryProducer, both fed by one
 * CaptchaOwnerFragmentProvider, so the store and factory come from the owner that provider
 * returns. onCreateView inflates the binding, sets fixed texts and asks the view model for
 * cancel-withdraws data. It also subscribes showStatus, handleActivateResult and showCancelResult
 * to the three responses, and wires six buttons. Each handler shows the progress bar on Idle and
 * the unauthorized group on Failure; Success is handled per stream.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.App;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.binding.EmergencyCancelBottomSheetBinding;
import ir.dalrotor.fragments.CaptchaOwnerFragmentProvider;
import ir.dalrotor.fragments.EmergencyCancelInfoDialog;
import ir.dalrotor.fragments.bottomsheets.Hilt_EmergencyCancellationSheetFragment;
import ir.dalrotor.models.emergencycancel.CancelWithdrawsResponse;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.result.Result;
import ir.dalrotor.viewmodel.EmergencyCancelViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class EmergencyCancellationSheetFragment extends Hilt_EmergencyCancellationSheetFragment {
    /**
     * Nullable so onDestroyView can drop the inflated views. All reads go through getBinding,
     * whose checkNotNull throws when it is null.
     */
    private EmergencyCancelBottomSheetBinding binding;
    /**
     * The view model is resolved on the first getValue call, which happens in onCreateView.
     */
    private final Lazy viewModel;

    public EmergencyCancellationSheetFragment() {
        // The same provider instance feeds both producers, so the store and the factory are looked
        // up from the same source.
        CaptchaOwnerFragmentProvider fragmentProducer = new CaptchaOwnerFragmentProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EmergencyCancelViewModel.class), new ViewModelStoreProducer(fragmentProducer), new ViewModelFactoryProducer(fragmentProducer, this));
    }

    /**
     * binding is set in onCreateView and cleared in onDestroyView. This accessor must only be used
     * between those two points.
     */
    private final EmergencyCancelBottomSheetBinding getBinding() {
        EmergencyCancelBottomSheetBinding emergencyCancelBottomSheetBinding = this.binding;
        Intrinsics.checkNotNull(emergencyCancelBottomSheetBinding);
        return emergencyCancelBottomSheetBinding;
    }

    private final EmergencyCancelViewModel getViewModel() {
        return (EmergencyCancelViewModel) this.viewModel.getValue();
    }

    /**
     * The dialog is shown on the parent fragment manager, so it is not owned by this sheet, which
     * is dismissed right after.
     */
    private static final void onInfoClick(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        new EmergencyCancelInfoDialog().show(emergencyCancellationSheetFragment.getParentFragmentManager(), "EmergencyCancelInfoDialog");
        emergencyCancellationSheetFragment.dismiss();
    }

    /**
     * Starts LoginActivity and then closes the sheet.
     */
    private static final void onLoginClick(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        emergencyCancellationSheetFragment.startActivity(new Intent(emergencyCancellationSheetFragment.getActivity(), LoginActivity.class));
        emergencyCancellationSheetFragment.dismiss();
    }

    /**
     * Handles the cancel-withdraws stream requested in onCreateView. Failure shows the
     * unauthorized group without touching its text or the login button. Success shows the result
     * group, with the server's message as its text.
     */
    private final void showCancelResult(Result<CancelWithdrawsResponse> result) {
        // Idle is a singleton, so it is matched by equality rather than instanceof.
        if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
            showProgress(true);
            return;
        }
        if (result instanceof Result.Failure) {
            showProgress(false);
            View groupUnauthorized = getBinding().groupUnauthorized;
            Intrinsics.checkNotNullExpressionValue(groupUnauthorized, "binding.groupUnauthorized");
            groupUnauthorized.setVisibility(View.VISIBLE);
            return;
        }
        if (result instanceof Result.Success) {
            showProgress(false);
            View groupResult = getBinding().groupResult;
            Intrinsics.checkNotNullExpressionValue(groupResult, "binding.groupResult");
            groupResult.setVisibility(View.VISIBLE);
            getBinding().textResult.setText(((CancelWithdrawsResponse) ((Result.Success) result).getValue()).getMessage());
        }
    }

    /**
     * Only fires the request. The sheet reacts solely through the observers registered in
     * onCreateView.
     */
    private static final void onActivateClick(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        emergencyCancellationSheetFragment.getViewModel().cancelEmergency();
    }

    /**
     * Handles the status stream. On Success, the cancel code decides which group is visible: the
     * literal text "null" shows the status group and hides the activate group; any other code does
     * the reverse.
     */
    private final void showStatus(Result<EmergencyCancelResponse> result) {
        if (result instanceof Result.Failure) {
            showProgress(false);
            View groupUnauthorized = getBinding().groupUnauthorized;
            Intrinsics.checkNotNullExpressionValue(groupUnauthorized, "binding.groupUnauthorized");
            groupUnauthorized.setVisibility(View.VISIBLE);
            Result.Failure failure = (Result.Failure) result;
            // A 401 status shows the login button with the login notice. Any other failure hides
            // the button and shows the server message instead.
            if (failure.getStatus() == 401) {
                View loginButton = getBinding().loginButton;
                Intrinsics.checkNotNullExpressionValue(loginButton, "binding.login");
                loginButton.setVisibility(View.VISIBLE);
                getBinding().textUnauthorized.setText(getString(R.string.login_or_register_notice));
                return;
            }
            View loginButton = getBinding().loginButton;
            Intrinsics.checkNotNullExpressionValue(loginButton, "binding.login");
            loginButton.setVisibility(View.GONE);
            getBinding().textUnauthorized.setText(failure.getMessage());
            return;
        }
        if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
            showProgress(true);
            return;
        }
        if (result instanceof Result.Success) {
            showProgress(false);
            // This compares against the four-character text "null", not a Java null. A real null
            // code gives false from the null-safe areEqual and takes the activate branch.
            if (Intrinsics.areEqual(((EmergencyCancelResponse) ((Result.Success) result).getValue()).getCancelCode().getCode(), "null")) {
                View groupStatus = getBinding().groupStatus;
                Intrinsics.checkNotNullExpressionValue(groupStatus, "binding.groupStatus");
                groupStatus.setVisibility(View.VISIBLE);
                View groupActivate = getBinding().groupActivate;
                Intrinsics.checkNotNullExpressionValue(groupActivate, "binding.groupActivate");
                groupActivate.setVisibility(View.GONE);
                return;
            }
            View groupStatus = getBinding().groupStatus;
            Intrinsics.checkNotNullExpressionValue(groupStatus, "binding.groupStatus");
            groupStatus.setVisibility(View.GONE);
            View groupActivate = getBinding().groupActivate;
            Intrinsics.checkNotNullExpressionValue(groupActivate, "binding.groupActivate");
            groupActivate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Observer for getCancelResponse. It forwards to showStatus.
     */
    private static final void onStatusResponse(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, Result result) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "response");
        emergencyCancellationSheetFragment.showStatus(result);
    }

    /**
     * onCloseClick, onDismissClick and onOkClick all only dismiss. They are wired to noActivate,
     * noStatus and gotIt respectively.
     */
    private static final void onCloseClick(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        emergencyCancellationSheetFragment.dismiss();
    }

    /**
     * Observer for getEmergencyResponse. It forwards to handleActivateResult.
     */
    private static final void onActivateResponse(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, Result result) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "response");
        emergencyCancellationSheetFragment.handleActivateResult(result);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
     */
    private final void showProgress(boolean visible) {
        View progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Observer for getCancelWithdrawsResponse. It forwards to showCancelResult.
     */
    private static final void onCancelWithdrawsResponse(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, Result result) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "response");
        emergencyCancellationSheetFragment.showCancelResult(result);
    }

    /**
     * Handles the activation stream. Success hides the activate group, opens the app's web view at
     * a fixed address with the cancel code appended as the last path segment, and dismisses. It
     * does not hide the progress bar first, since the sheet closes.
     */
    private final void handleActivateResult(Result<EmergencyCancelResponse> result) {
        if (result instanceof Result.Failure) {
            showProgress(false);
            View groupUnauthorized = getBinding().groupUnauthorized;
            Intrinsics.checkNotNullExpressionValue(groupUnauthorized, "binding.groupUnauthorized");
            groupUnauthorized.setVisibility(View.VISIBLE);
            return;
        }
        if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
            showProgress(true);
            return;
        }
        if (result instanceof Result.Success) {
            View groupActivate = getBinding().groupActivate;
            Intrinsics.checkNotNullExpressionValue(groupActivate, "binding.groupActivate");
            groupActivate.setVisibility(View.GONE);
            String code = ((EmergencyCancelResponse) ((Result.Success) result).getValue()).getCancelCode().getCode();
            // The code is concatenated as is, without URL encoding.
            App.getInstance().openWebView("https://exchange.example/sos/" + code);
            dismiss();
        }
    }

    private static final void onDismissClick(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        emergencyCancellationSheetFragment.dismiss();
    }

    private static final void onOkClick(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(emergencyCancellationSheetFragment, "this$0");
        emergencyCancellationSheetFragment.dismiss();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Assigned before any getBinding call below, since getBinding throws while the field is
        // null.
        this.binding = EmergencyCancelBottomSheetBinding.inflate(layoutInflater, viewGroup, false);
        getBinding().textEmergencyCancelTitleStatus.setText(getString(R.string.emergency_cancel_title));
        getBinding().textEmergencyCancelTitleActivate.setText(getString(R.string.emergency_cancel_title));
        getBinding().textActivateQuestion.setText(getString(R.string.emergency_cancel_activate_question));
        // This is the initial unauthorized text. showStatus keeps it for a 401 and replaces it
        // with the server message for other failures.
        getBinding().textUnauthorized.setText(getString(R.string.login_or_register_notice));
        getBinding().textStatus.setText(getString(R.string.emergency_cancel_status));
        getBinding().textActivate.setText(getString(R.string.emergency_cancel_activate));
        // The request is made before the observers are attached. LiveData hands its latest value
        // to an observer once the owner is active, so a result published in between still reaches
        // the handler.
        getViewModel().requestCancelWithdraws();
        // The fragment itself, not its view lifecycle, is the lifecycle owner for all three
        // observers.
        getViewModel().getCancelResponse().observe(this, result -> onStatusResponse(this, result));
        getViewModel().getEmergencyResponse().observe(this, result -> onActivateResponse(this, result));
        getViewModel().getCancelWithdrawsResponse().observe(this, result -> onCancelWithdrawsResponse(this, result));
        getBinding().loginButton.setOnClickListener(view -> onLoginClick(this, view));
        getBinding().yesStatus.setOnClickListener(view -> onInfoClick(this, view));
        getBinding().noActivate.setOnClickListener(view -> onCloseClick(this, view));
        getBinding().yesActivate.setOnClickListener(view -> onActivateClick(this, view));
        getBinding().noStatus.setOnClickListener(view -> onDismissClick(this, view));
        getBinding().gotIt.setOnClickListener(view -> onOkClick(this, view));
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Clearing binding releases the views. Any handler that reaches getBinding after this
        // throws.
        super.onDestroyView();
        this.binding = null;
    }
}
