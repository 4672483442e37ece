/*
 * The third screen of a mobile-number change takes a code of at least six characters from the user
 * and sends it for checking, or asks for a new code to be sent. Confirm and resend each call the
 * view model and then observe its LiveData of Result values. Idle shows a spinner on the confirm
 * button, Failure or a non-"ok" status shows a mapped error under the input, and "ok" either moves
 * on to the success screen or restarts the wait. A 120-second CountDownTimer keeps resend disabled
 * and shows the seconds left on it. Back always returns to step 1. The binding exists only between
 * onCreateView and onDestroyView.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.binding.ChangeMobileStep3Binding;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

import market.nobitex.testnet.R;

/**
 * Extends the Hilt base class, which injects members on the first onAttach, before any view method
 * here runs.
 */
public final class ChangeMobileStep3Fragment extends Hilt_ChangeMobileStep3Fragment {
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding throws outside that window.
     */
    private ChangeMobileStep3Binding binding;
    /**
     * Nothing is created until getViewModel first reads it.
     */
    private final Lazy viewModel;
    /**
     * At most one timer runs, because startCountdown cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;

    public ChangeMobileStep3Fragment() {
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // The owner producer returns this fragment, and it is passed to both the store provider
        // and the factory provider.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChangeMobileViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                new ViewModelFactoryProvider(ownerProducer, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = ChangeMobileStep3Binding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before the binding is dropped, so no later tick writes to views
        // that are gone.
        countDownTimer.cancel();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Passing this fragment as the lifecycle owner removes the back callback when the fragment
        // is destroyed.
        handleBackPress();
        ChangeMobileStep3Binding binding = getBinding();
        // The countdown starts as soon as the view exists, so resend stays disabled for the first
        // two minutes.
        startCountdown(binding);
        bindClickListeners(binding);
    }

    private void handleBackPress() {
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back navigates forward to step 1 through the generated action, rather than
                // popping the back stack.
                androidx.navigation.fragment.FragmentKt.findNavController(ChangeMobileStep3Fragment.this)
                        .navigate(ChangeMobileStep3FragmentDirections.Companion.actionStep3ToStep1());
            }
        });
    }

    private void bindClickListeners(final ChangeMobileStep3Binding binding) {
        binding.confirmButton.setOnClickListener(view -> {
            // Any earlier error is cleared first, so a stale message does not stay beside a new
            // result.
            binding.textLayoutInputMessage.setError("");
            // Only the length is checked, so a five-character code such as "12345" is rejected
            // here, while any six or more characters go to the server.
            if (String.valueOf(binding.otpEditText.getText()).length() < 6)
                binding.textLayoutInputMessage.setError(getString(R.string.invalid_confirm_code));
            else sendOtp(binding);
        });

        binding.resendButton.setOnClickListener(view -> {
            binding.textLayoutInputMessage.setError("");
            resendOtp(binding);
        });
    }

    private void resendOtp(final ChangeMobileStep3Binding binding) {
        getViewModel().requestResend();
        // Earlier observers are removed before a new one is added, so repeated taps do not stack
        // observers that would each handle the same result.
        getViewModel().getResendResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getResendResult().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Result.Failure) {
                showIdleButton();
                showError(binding, ((Result.Failure) result).getMessage());
            } else if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
                showLoading();
            } else if (result instanceof Result.Success) {
                Result.Success typedResult = (Result.Success) result;
                showIdleButton();
                // A Success only means a reply arrived; the status must equal "ok". Any other
                // status shows the code field instead, and a null code becomes "".
                if (Intrinsics.areEqual(((BaseModelChangeMobile) typedResult.getValue()).getStatus(), "ok")) {
                    String message = getString(R.string.verification_code_for_new_mobile_number_sent);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.verif…r_new_mobile_number_sent)");
                    showSuccessMessage(message);
                    // A successful resend restarts the full two-minute wait and disables resend
                    // again.
                    startCountdown(binding);
                } else {
                    String message = ((BaseModelChangeMobile) typedResult.getValue()).getCode();
                    if (message == null) message = "";
                    showError(binding, message);
                }
            }
        });
    }

    private void sendOtp(final ChangeMobileStep3Binding binding) {
        // The text is sent as typed. The observer below uses the same remove-then-observe pattern
        // as resendOtp.
        getViewModel().verifyOtp(String.valueOf(binding.otpEditText.getText()));
        getViewModel().getOtpResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getOtpResult().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Result.Failure) {
                showIdleButton();
                showError(binding, ((Result.Failure) result).getMessage());
            } else if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
                showLoading();
            } else if (result instanceof Result.Success) {
                Result.Success typedResult = (Result.Success) result;
                showIdleButton();
                // Only status "ok" leaves this screen. Any other status keeps the user here with
                // the error shown.
                if (Intrinsics.areEqual(((BaseModelChangeMobile) typedResult.getValue()).getStatus(), "ok")) {
                    NavController findNavController = FragmentKt.findNavController(ChangeMobileStep3Fragment.this);
                    findNavController.navigate(ChangeMobileStep3FragmentDirections.Companion.actionStep3ToSuccessful());
                } else {
                    String message = ((BaseModelChangeMobile) typedResult.getValue()).getCode();
                    if (message == null) message = "";
                    showError(binding, message);
                }
            }
        });
    }

    // Two-minute wait before a new code may be requested, updated every second.
    private void startCountdown(final ChangeMobileStep3Binding binding) {
        if (countDownTimer != null) countDownTimer.cancel();
        // The timer runs 120000 ms with a tick every 1000 ms, and start() runs it at once.
        countDownTimer = new CountDownTimer(120_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // toSeconds truncates, so 119400 ms shows "119", and "%02d" pads values below ten,
                // so 5000 ms shows "05".
                String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                updateCountdownText(ChangeMobileStep3Fragment.this, binding, format);
            }

            @Override
            public void onFinish() {
                // When the timer ends, the resend button is enabled again.
                onCountdownFinished(ChangeMobileStep3Fragment.this, binding);
            }
        }.start();
        Intrinsics.checkNotNullExpressionValue(countDownTimer, "private fun FragmentChan…}\n        }.start()\n    }");
    }

    /**
     * Static bridge called from the anonymous timer; it only forwards to the private
     * showResendButton.
     */
    public static void onCountdownFinished(ChangeMobileStep3Fragment changeMobileStep3Fragment, ChangeMobileStep3Binding changeMobileStep3Binding) {
        changeMobileStep3Fragment.showResendButton(changeMobileStep3Binding);
    }

    /**
     * Static bridge for onTick; it forwards the formatted seconds to showResendCountdown.
     */
    public static void updateCountdownText(ChangeMobileStep3Fragment changeMobileStep3Fragment, ChangeMobileStep3Binding changeMobileStep3Binding, String time) {
        changeMobileStep3Fragment.showResendCountdown(changeMobileStep3Binding, time);
    }

    private void showResendCountdown(ChangeMobileStep3Binding changeMobileStep3Binding, String time) {
        ViewGroup.LayoutParams layoutParams = changeMobileStep3Binding.resendButton.getLayoutParams();
        // The width is set in pixels and made wider than the 320 used in showResendButton so the
        // longer countdown label fits.
        layoutParams.width = 560;
        changeMobileStep3Binding.resendButton.setLayoutParams(layoutParams);
        // The label is the two string resources with the seconds between them.
        changeMobileStep3Binding.resendButton.setText(getString(R.string.resend_in_counter) + time + getString(R.string.seconds_counter));
        // Disabled while counting, so its click listener cannot fire until onFinish.
        changeMobileStep3Binding.resendButton.setEnabled(false);
        changeMobileStep3Binding.resendButton.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        changeMobileStep3Binding.resendButton.setTextColor(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        // setCompoundDrawableTintList needs API 23, so older devices keep the drawable's own tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            changeMobileStep3Binding.resendButton.setCompoundDrawableTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        }
    }

    private void showResendButton(ChangeMobileStep3Binding changeMobileStep3Binding) {
        ViewGroup.LayoutParams layoutParams = changeMobileStep3Binding.resendButton.getLayoutParams();
        layoutParams.width = 320;
        changeMobileStep3Binding.resendButton.setLayoutParams(layoutParams);
        changeMobileStep3Binding.resendButton.setText(getString(R.string.resend));
        changeMobileStep3Binding.resendButton.setEnabled(true);
        changeMobileStep3Binding.resendButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.purple_app)));
        changeMobileStep3Binding.resendButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.purple_app)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Context.getColor also needs API 23, which this guard ensures.
            changeMobileStep3Binding.resendButton.setCompoundDrawableTintList(ColorStateList.valueOf(requireActivity().getColor(R.color.purple_app)));
        }
    }

    /**
     * Known server codes map to localized messages; any other code is shown verbatim as the error
     * text.
     */
    public final void showError(final ChangeMobileStep3Binding binding, String errorCode) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        Intrinsics.checkNotNullParameter(errorCode, "code");
        switch (errorCode) {
            case "ValidationError":
            case "VerificationError":
            case "VerifyMobileError":
                binding.textLayoutInputMessage.setError(getString(R.string.invalid_otp2));
                return;
            case "SendOTPFail":
                binding.textLayoutInputMessage.setError(getString(R.string.send_otp_fail));
                return;
            case "TooManySMS":
                binding.textLayoutInputMessage.setError(getString(R.string.too_many_sms));
                return;
            case "TooManyRequests":
                binding.textLayoutInputMessage.setError(getString(R.string.too_many_requests));
                return;
            default:
                binding.textLayoutInputMessage.setError(errorCode);
        }
    }

    /**
     * The button text is blanked so the spinner shows alone on the button; showIdleButton undoes
     * both steps.
     */
    private void showLoading() {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.setVisible(progressBar);
        getBinding().confirmButton.setText("");
    }

    private void showSuccessMessage(String message) {
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The success snackbar is anchored to this screen's root view.
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(root, SnackbarStyle.SUCCESS);
        builder.setMessage(message);
        builder.build().show();
    }

    private void showIdleButton() {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.setGone(progressBar);
        getBinding().confirmButton.setText(getString(R.string.ok_continue));
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, which covers LiveData callbacks
     * only while the view lifecycle is active.
     */
    public final ChangeMobileStep3Binding getBinding() {
        ChangeMobileStep3Binding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final ChangeMobileViewModel getViewModel() {
        return (ChangeMobileViewModel) viewModel.getValue();
    }
}
