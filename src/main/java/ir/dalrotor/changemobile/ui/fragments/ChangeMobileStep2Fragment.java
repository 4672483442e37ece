/*
 * Runs the second step of a mobile-change flow: the user enters a code sent to the old number, can
 * request a resend, and moves to step 3 once the code is accepted. onViewCreated fills the notice
 * text, starts a 120-second resend countdown and wires the two buttons. Each button calls the view
 * model and then observes that call's result stream. Idle results show a loading state, and
 * Failure or Success results clear it and show either an error or the next action. The view
 * binding and the countdown timer exist only between view creation and onDestroyView, which
 * releases both.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.FragmentChangeMobileStep2Binding;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.utils.ViewUtilsKt;

import market.nobitex.testnet.R;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;

public final class ChangeMobileStep2Fragment extends Hilt_ChangeMobileStep2Fragment {

    /**
     * getSessionManager throws instead of returning null while this field is unset.
     */
    public AppPreferences sessionManager;
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding fails outside that window.
     */
    private FragmentChangeMobileStep2Binding binding;
    /**
     * Holds the latest timer so onDestroyView can cancel it; each startCountdown call overwrites
     * it.
     */
    private CountDownTimer countDownTimer;
    private final Lazy viewModel;

    public ChangeMobileStep2Fragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // FragmentProvider returns this fragment, so the store and factory providers both use this
        // fragment as owner; the view model is built on the first getViewModel call.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChangeMobileViewModel.class), new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider(ownerProducer, this));
        new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ChangeMobileStep2FragmentArgs.class), new ArgumentsProvider(this));
    }

    /**
     * Both listeners capture the binding passed in, not getBinding(), so they act on the views
     * they were attached to.
     */
    private final void setClickListeners(final FragmentChangeMobileStep2Binding viewToBind) {
        final ChangeMobileStep2Fragment fragment = this;
        viewToBind.btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ChangeMobileStep2Fragment.onNextStepClicked(viewToBind, fragment, view);
            }
        });
        viewToBind.btnResend.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ChangeMobileStep2Fragment.onResendClicked(viewToBind, fragment, view);
            }
        });
    }

    /**
     * Clears the last error first. Input shorter than six characters, e.g. "12345", shows
     * invalid_confirm_code and sends nothing. Six or more characters go to sendOtp as typed, so a
     * seven-character entry is sent too.
     */
    private static final void onNextStepClicked(FragmentChangeMobileStep2Binding binding, ChangeMobileStep2Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_handleClicks");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        binding.textLayoutInputMessage.setError("");
        if (String.valueOf(binding.edtOtpOldMobile.getText()).length() < 6) {
            binding.textLayoutInputMessage.setError(fragment.getString(R.string.invalid_confirm_code));
        } else {
            fragment.sendOtp(binding);
        }
    }

    /**
     * Unlike next step, resend has no input check; it only clears the error and asks for a new
     * code.
     */
    private static final void onResendClicked(FragmentChangeMobileStep2Binding binding, ChangeMobileStep2Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_handleClicks");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        binding.textLayoutInputMessage.setError("");
        fragment.resendOtp(binding);
    }

    /**
     * Reverses showLoading by hiding the progress bar and restoring the ok_continue label.
     */
    private final void resetLoadingState() {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.setGone(progressBar);
        getBinding().btnNextStep.setText(getString(R.string.ok_continue));
    }

    private final void resendOtp(FragmentChangeMobileStep2Binding binding) {
        // Requests the resend first, then observes resendResult. The observer reacts to every
        // emission while the view lifecycle is active.
        getViewModel().requestResend();
        // removeObservers drops every observer this view lifecycle had on resendResult. Repeated
        // clicks therefore leave one handler, instead of handling each emission once per earlier
        // click.
        getViewModel().getResendResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getResendResult().observe(getViewLifecycleOwner(), result -> ChangeMobileStep2Fragment.onResendResult(this, binding, (Result) result));
    }

    /**
     * Idle shows loading; Failure and Success clear it. Failure shows its message through
     * showOtpError. A Success whose status is "ok" shows a success snackbar and starts a new
     * 120-second countdown. Any other status shows its code, and a null code becomes empty text.
     * Result types other than these three are ignored.
     */
    private static final void onResendResult(ChangeMobileStep2Fragment fragment, FragmentChangeMobileStep2Binding binding, Result result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_resendOTP");
        if (result instanceof Result.Failure) {
            fragment.resetLoadingState();
            fragment.showOtpError(binding, ((Result.Failure) result).getMessage());
        } else if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
            fragment.showLoading();
        } else if (result instanceof Result.Success) {
            fragment.resetLoadingState();
            Result.Success success = (Result.Success) result;
            if (Intrinsics.areEqual(((BaseModelChangeMobile) success.getValue()).getStatus(), "ok")) {
                String message = fragment.getString(R.string.verification_code_for_old_mobile_number_sent);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.verif…r_old_mobile_number_sent)");
                fragment.showSuccessSnackbar(message);
                fragment.startCountdown(binding);
            } else {
                String code = ((BaseModelChangeMobile) success.getValue()).getCode();
                fragment.showOtpError(binding, code == null ? "" : code);
            }
        }
    }

    private final void sendOtp(FragmentChangeMobileStep2Binding binding) {
        // Sends the raw input text. The result arrives through otpResult.
        getViewModel().verifyOtp(String.valueOf(binding.edtOtpOldMobile.getText()));
        // Without this removal, one "ok" emission would reach every stacked observer and navigate
        // once per click.
        getViewModel().getOtpResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getOtpResult().observe(getViewLifecycleOwner(), result -> ChangeMobileStep2Fragment.onVerifyResult(this, binding, (Result) result));
    }

    /**
     * Handles results the same way as onResendResult, except that status "ok" navigates to step 3
     * through actionStep2ToStep3 instead of starting a countdown.
     */
    private static final void onVerifyResult(ChangeMobileStep2Fragment fragment, FragmentChangeMobileStep2Binding binding, Result result) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_sendOtp");
        if (result instanceof Result.Failure) {
            fragment.resetLoadingState();
            fragment.showOtpError(binding, ((Result.Failure) result).getMessage());
        } else if (Intrinsics.areEqual(result, Result.Idle.INSTANCE)) {
            fragment.showLoading();
        } else if (result instanceof Result.Success) {
            fragment.resetLoadingState();
            Result.Success success = (Result.Success) result;
            if (Intrinsics.areEqual(((BaseModelChangeMobile) success.getValue()).getStatus(), "ok")) {
                NavDirections directions = ChangeMobileStep2FragmentDirections.Companion.actionStep2ToStep3();
                FragmentKt.findNavController(fragment).navigate(directions);
            } else {
                String code = ((BaseModelChangeMobile) success.getValue()).getCode();
                fragment.showOtpError(binding, code == null ? "" : code);
            }
        }
    }

    /**
     * Called on every tick. It sets the button width to 560 px for the longer text, disables the
     * button, and tints the background, text and drawables with the theme's colorGrayPrimary. The
     * label is resend_in_counter, then the time, then seconds_counter, e.g. time "45".
     */
    private final void showResendCountdown(FragmentChangeMobileStep2Binding binding, String time) {
        ViewGroup.LayoutParams layoutParams = binding.btnResend.getLayoutParams();
        layoutParams.width = 560;
        binding.btnResend.setLayoutParams(layoutParams);
        binding.btnResend.setText(getString(R.string.resend_in_counter) + time + getString(R.string.seconds_counter));
        binding.btnResend.setEnabled(false);
        binding.btnResend.setBackgroundTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        binding.btnResend.setTextColor(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        // Compound drawable tint lists need API 23, so older devices keep their drawable colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.btnResend.setCompoundDrawableTintList(ColorStateList.valueOf(ViewUtilsKt.resolveThemeAttribute(requireActivity(), R.attr.colorGrayPrimary, null, false, 6, null)));
        }
    }

    /**
     * Undoes showResendCountdown when the timer finishes: 320 px width, button enabled again,
     * purple_app tint on background, text and drawables.
     */
    private final void showResendButton(FragmentChangeMobileStep2Binding binding) {
        ViewGroup.LayoutParams layoutParams = binding.btnResend.getLayoutParams();
        layoutParams.width = 320;
        binding.btnResend.setLayoutParams(layoutParams);
        binding.btnResend.setText(getString(R.string.resend));
        binding.btnResend.setEnabled(true);
        binding.btnResend.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.purple_app)));
        binding.btnResend.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.purple_app)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.btnResend.setCompoundDrawableTintList(ColorStateList.valueOf(requireActivity().getColor(R.color.purple_app)));
        }
    }

    private final void showNoticeText(FragmentChangeMobileStep2Binding binding) {
        // Places the stored profile's mobile and email between three string resources.
        String text = getString(R.string.change_mobile_step2_notice1) + getSessionManager().getProfileTestnet().getMobile() + getString(R.string.change_mobile_step2_notice2) + getSessionManager().getProfileTestnet().getEmail() + getString(R.string.change_mobile_step2_notice3);
        binding.tvNotice.setText(text);
    }

    /**
     * Blanks the button label while a request is pending; resetLoadingState puts it back.
     */
    private final void showLoading() {
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtilsKt.setVisible(progressBar);
        getBinding().btnNextStep.setText("");
    }

    /**
     * Anchors a SUCCESS-style snackbar on the binding root, so it needs a live view.
     */
    private final void showSuccessSnackbar(String message) {
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        SnackbarHelper.Builder builder = new SnackbarHelper.Builder(constraintLayout, SnackbarStyle.SUCCESS);
        builder.setMessage(message);
        builder.build().show();
    }

    /**
     * Entry point for the timer's onTick; it only forwards to showResendCountdown.
     */
    public static final void updateCountdownText(ChangeMobileStep2Fragment fragment, FragmentChangeMobileStep2Binding binding, String time) {
        fragment.showResendCountdown(binding, time);
    }

    /**
     * Entry point for the timer's onFinish; it re-enables resend through showResendButton.
     */
    public static final void onCountdownFinished(ChangeMobileStep2Fragment fragment, FragmentChangeMobileStep2Binding binding) {
        fragment.showResendButton(binding);
    }

    private final void startCountdown(final FragmentChangeMobileStep2Binding binding) {
        // Counts down 120000 ms with a tick every 1000 ms. The callbacks use the binding passed to
        // startCountdown.
        CountDownTimer start = new CountDownTimer(120000L, 1000L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                ChangeMobileStep2Fragment.onCountdownFinished(ChangeMobileStep2Fragment.this, binding);
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                // Remaining millis become whole seconds, truncated, and are padded to at least two
                // digits: 9400 ms gives 9, then "09", and 65000 ms gives "65".
                String countDown = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))}, 1));
                Intrinsics.checkNotNullExpressionValue(countDown, "format(format, *args)");
                ChangeMobileStep2Fragment.updateCountdownText(ChangeMobileStep2Fragment.this, binding, countDown);
            }
        }.start();
        Intrinsics.checkNotNullExpressionValue(start, "private fun FragmentChan…}\n        }.start()\n    }");
        // Kept so onDestroyView can cancel it; a later call replaces the reference without
        // cancelling the older timer.
        this.countDownTimer = start;
    }

    public final ChangeMobileViewModel getViewModel() {
        return (ChangeMobileViewModel) this.viewModel.getValue();
    }

    /**
     * Maps known error codes to localized messages; ValidationError and VerifyMobileError both map
     * to invalid_otp2. Any other string, including a Failure message, is shown as is.
     */
    public final void showOtpError(FragmentChangeMobileStep2Binding binding, String code) {
        Intrinsics.checkNotNullParameter(binding, "<this>");
        Intrinsics.checkNotNullParameter(code, "code");
        switch (code) {
            case "TooManyRequests":
                binding.textLayoutInputMessage.setError(getString(R.string.too_many_requests));
                return;
            case "ValidationError":
                binding.textLayoutInputMessage.setError(getString(R.string.invalid_otp2));
                return;
            case "SendOTPFail":
                binding.textLayoutInputMessage.setError(getString(R.string.send_otp_fail));
                return;
            case "TooManySMS":
                binding.textLayoutInputMessage.setError(getString(R.string.too_many_sms));
                return;
            case "VerifyMobileError":
                binding.textLayoutInputMessage.setError(getString(R.string.invalid_otp2));
                return;
            default:
                break;
        }
        binding.textLayoutInputMessage.setError(code);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passes false for attaching because the fragment framework adds the returned view to the
        // container itself.
        this.binding = FragmentChangeMobileStep2Binding.inflate(inflater, container, false);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
            throw null;
        }
    }

    /**
     * Order matters: startCountdown runs here, so countDownTimer is set before onDestroyView needs
     * it. Listeners come last, after the views are filled.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentChangeMobileStep2Binding binding = getBinding();
        showNoticeText(binding);
        startCountdown(binding);
        setClickListeners(binding);
    }

    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws when the binding is
     * null.
     */
    public final FragmentChangeMobileStep2Binding getBinding() {
        FragmentChangeMobileStep2Binding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Throws an uninitialized-property exception instead of returning null.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = this.sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }
}
