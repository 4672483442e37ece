/*
 * Runs the phone confirmation screen. It shows the user's phone, lets the user ask for a code,
 * passes a typed code to the shared authentication view model, and reacts to three observed
 * results. The code-request result reveals the code entry area. The code-check result reports the
 * phone as verified and asks for the profile again. The profile result decides whether to stay,
 * open the verification-type screen or close the activity. The codeSent flag blocks repeat submits
 * while a request is in flight, and timerRunning blocks resends while a ten-minute countdown runs.
 * onCreateView wires the buttons and observers, then posts a profile load half a second later.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.binding.PhoneConfirmBinding;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import market.nobitex.testnet.R;

public final class AuthPhoneConfirmFragment extends Hilt_AuthPhoneConfirmFragment {

    /**
     * Created only by createCountDownTimer, which onRetryClick calls. startCountdown calls start
     * on this field with no null check, so it relies on a timer having been created first.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from startCountdown until the timer finishes, stopCountdown runs or the view is
     * destroyed. While it is true, taps on the resend controls are ignored.
     */
    private boolean timerRunning;
    /**
     * Set by showCodeEntry when a request goes out and cleared by each result handler. While it is
     * set, the confirm and retry buttons do nothing, which keeps a request from being sent twice.
     */
    private boolean codeSent;
    private PhoneConfirmBinding binding;
    /**
     * Injected, and read through getSessionManager, which throws if the field is still unset.
     */
    @Inject
    public AppPreferences sessionManager;

    /**
     * Resolves the view model on first use from this fragment's own ViewModelStore and default
     * factory, through the three supplier objects built in the constructor.
     */
    private final Lazy viewModelDelegate;

    public AuthPhoneConfirmFragment() {
        FragmentSupplier fragmentProducer = new FragmentSupplier(this);
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(AuthPhoneConfirmFragment.this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new ViewModelStoreSupplier(fragmentProducer),new ViewModelFactorySupplier(fragmentProducer,AuthPhoneConfirmFragment.this));
    }

    /**
     * Undoes showCodeEntry: it hides both spinners, restores the button labels and clears codeSent
     * so the buttons respond again.
     */
    private void resetCodeEntry() {
        codeSent = false;
        binding.confirmProgress.setVisibility(View.GONE);
        binding.retryProgress.setVisibility(View.GONE);
        binding.confirmButton.setText(getString(R.string.send));
        binding.retryButton.setText(getString(R.string.call_request));
    }

    /**
     * Ignored while a request is in flight. An empty code shows an error and sends nothing.
     * Otherwise the text goes to the view model under the key "otp", and the buttons turn into
     * spinners until a result handler resets them.
     */
    private void onConfirmClick(View view) {
        if (isCodeSent()) {
            return;
        }
        boolean isEmpty = String.valueOf(binding.code.getText()).isEmpty();
        if (isEmpty) {
            binding.code.setError(getResources().getString(R.string.empty_field));
            binding.codeLayout.setErrorEnabled(false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("otp", String.valueOf(binding.code.getText()));
        getViewModel().submitAddress(params);
        showCodeEntry();
    }

    /**
     * Cancels any existing timer first, so two timers never write the countdown text at once.
     * 600000 ms in 1000 ms steps counts down ten minutes, one tick per second. The timer is only
     * built here, not started, and onFinish only clears the flag, leaving the resend layout as it
     * is.
     */
    private void createCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(600000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTimerText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timerRunning = false;
            }
        };
    }

    /**
     * Handles the profile result, first undoing the loading state the same way resetCodeEntry
     * does. On success with a phone check still pending, it only shows the phone and stays.
     * Otherwise a user with neither selfie nor auto_kyc verified goes to the verification-type
     * screen, and any other user's activity is closed. A Failure shows its translated message; any
     * other result shows a generic failure.
     */
    private void onSessionResult(Result result) {
        codeSent = false;
        binding.confirmProgress.setVisibility(View.GONE);
        binding.retryProgress.setVisibility(View.GONE);
        binding.confirmButton.setText(getString(R.string.send));
        binding.retryButton.setText(getString(R.string.call_request));

        if (result instanceof Result.Success) {
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.phoneShimmer.setVisibility(View.GONE);
            if (getSessionManager().getProfile().getPendingVerifications().getPhone()) {
                binding.phone.setText(getString(R.string.phone) + ": " + getSessionManager().getProfile().getPhone());
                return;
            }
            if (!getSessionManager().getProfile().getVerifications().getSelfie() && !getSessionManager().getProfile().getVerifications().getAuto_kyc()) {
                // Navigating only from this destination keeps a late or repeated result from
                // firing the action after the screen has already moved on.
                NavDestination currentDestination = FragmentKt.findNavController(this).getCurrentDestination();
                boolean isPhoneConfirmFragment = currentDestination != null && currentDestination.getId() == R.id.phoneConfirmFragment;
                if (isPhoneConfirmFragment) {
                    FragmentKt.findNavController(this).navigate(R.id.action_phoneConfirmFragment_to_authSelectAuthTypeFragment);
                }
            } else if (getActivity() != null) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (result instanceof Result.Failure) {
            View view = getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                builder.setMessage(AppUtils.translate(getActivity(), ((Result.Failure) result).getMessage()));
                builder.build().show();
            }
        } else {
            View view = getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                builder.setMessage(getString(R.string.failed));
                builder.build().show();
            }
        }
    }

    /**
     * Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds and shows as "02:05"; the
     * full ten minutes shows as "10:00".
     */
    private void updateTimerText(long millisUntilFinished) {
        int totalSeconds = (int) (millisUntilFinished / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String timerText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        binding.messageText.setText(timerText);
    }

    /**
     * Same steps as onInnerLayoutClick. It is ignored while the countdown runs; otherwise it stops
     * the countdown, restarts it one second later and asks the view model to resend the code.
     */
    private void onSecondaryTextClick(View view) {
        if (timerRunning) {
            return;
        }
        stopCountdown();
        (new Handler()).postDelayed(this::startCountdown, 1000L);
        getViewModel().resendCode();
    }

    /**
     * innerLayout is shown by startCountdown and hidden by stopCountdown. After the timer finishes
     * on its own, the layout stays visible with timerRunning false, so a tap then triggers a
     * resend.
     */
    private void onInnerLayoutClick(View view) {
        if (isTimerRunning()) {
            return;
        }
        stopCountdown();
        (new Handler()).postDelayed(this::startCountdown, 1000L);
        getViewModel().resendCode();
    }

    /**
     * Opens the phone address screen with true as its argument, but only while the current
     * destination is this screen, so a stale tap does not navigate from somewhere else.
     */
    private void onChangePhoneClick(View view) {
        NavDestination currentDestination = FragmentKt.findNavController(this).getCurrentDestination();
        if (currentDestination != null) {
            if (currentDestination.getId() == R.id.phoneConfirmFragment) {
                NavDirections dir = AuthPhoneConfirmFragmentDirections.Companion.actionPhoneConfirmFragmentToPhoneAdderssFragment(true);
                FragmentKt.findNavController(this).navigate(dir);
            }
        }
    }

    /**
     * Handles the result of checking the typed code. On success it notifies the app's verification
     * tracker and asks the view model to load the profile. Failures show a snackbar, using the
     * translated server message when the result carries one.
     */
    private void onOtpResult(Result result) {
        resetCodeEntry();
        if (result instanceof Result.Success) {
            App.getInstance().getVerificationTracker().onPhoneVerified();
            getViewModel().loadProfile();
        } else if (result instanceof Result.Failure) {
            View view = getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                builder.setMessage(AppUtils.translate(getActivity(), ((Result.Failure) result).getMessage()));
                builder.build().show();
            }
        } else {
            View view = getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                builder.setMessage(AppUtils.translate(getActivity(), getString(R.string.failed)));
                builder.build().show();
            }
        }
    }

    /**
     * Requests a code and is ignored while a request is in flight. A fresh timer is built at once
     * but started 700 ms later, and the buttons turn into spinners until a result handler resets
     * them.
     */
    private void onRetryClick(View view) {
        if (isCodeSent()) {
            return;
        }
        createCountDownTimer();
        (new Handler()).postDelayed(this::startCountdown, 700L);
        getViewModel().resendCode();
        showCodeEntry();
    }

    /**
     * Handles the result of the code request. Success swaps the retry area for the code entry
     * area, the only place in this class that makes the code area visible. Failures show a
     * snackbar.
     */
    private void onSignUpResult(Result result) {
        codeSent = false;
        binding.confirmProgress.setVisibility(View.GONE);
        binding.retryProgress.setVisibility(View.GONE);
        binding.confirmButton.setText(getString(R.string.send));
        binding.retryButton.setText(getString(R.string.call_request));

        if (result instanceof Result.Success) {
            binding.codeArea.setVisibility(View.VISIBLE);
            binding.retryArea.setVisibility(View.GONE);
        } else if (result instanceof Result.Failure) {
            View view = getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                builder.setMessage(AppUtils.translate(getActivity(), ((Result.Failure) result).getMessage()));
                builder.build().show();
            }
        } else {
            View view = getView();
            if (view != null) {
                SnackbarHelper.Builder builder = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                builder.setMessage(getString(R.string.failed));
                builder.build().show();
            }
        }
    }

    /**
     * Marks a request as in flight: spinners replace the button labels to show progress, and
     * codeSent makes both buttons ignore taps.
     */
    private void showCodeEntry() {
        codeSent = true;
        binding.confirmProgress.setVisibility(View.VISIBLE);
        binding.retryProgress.setVisibility(View.VISIBLE);
        binding.confirmButton.setText("");
        binding.retryButton.setText("");
    }

    /**
     * A running timer is finished and cancelled first, so its ticks do not overlap the restart.
     * CountDownTimer.start then counts down from the full ten minutes.
     */
    private void startCountdown() {
        if (countDownTimer != null && timerRunning) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        binding.messageText.setVisibility(View.VISIBLE);
        countDownTimer.start();
        timerRunning = true;
        binding.innerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides innerLayout, so the resend control cannot be tapped again until startCountdown shows
     * it.
     */
    private void stopCountdown() {
        if (countDownTimer != null && timerRunning) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        timerRunning = false;
        binding.innerLayout.setVisibility(View.GONE);
    }

    public final boolean isCodeSent() {
        return codeSent;
    }

    public final boolean isTimerRunning() {
        return timerRunning;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = PhoneConfirmBinding.inflate(inflater, container, false);

        // The address arguments are read but not used on this screen.
        Bundle arguments = getArguments();
        String province = String.valueOf(arguments == null ? null : arguments.get("PROVINCE"));
        String city = String.valueOf(arguments == null ? null : arguments.get("CITY"));
        String streetAddress = String.valueOf(arguments == null ? null : arguments.get("ADDRESS"));
        String postalCode = String.valueOf(arguments == null ? null : arguments.get("POSTALCODE"));
        String phoneFromArgs = arguments == null || arguments.get("PHONE") == null ? "" : String.valueOf(arguments.get("PHONE"));

        // The profile phone wins, with the "PHONE" argument as a fallback. A missing argument
        // becomes an empty string.
        String userPhone = getSessionManager().getProfile().getPhone();
        boolean isUserPhoneEmpty = userPhone == null || userPhone.isEmpty();
        String displayPhone = isUserPhoneEmpty ? phoneFromArgs : userPhone;

        binding.phone.setText(getString(R.string.phone) + ": " + displayPhone);

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        getViewModel().getVerifyPhoneResult().observe(getViewLifecycleOwner(), this::onOtpResult);

        // Every branch of these checks shows the retry area and hides the code area, so the screen
        // always opens on the code-request step.
        if(App.getInstance().getSessionManager().getProfile().getVerifications().getPhone() && !App.getInstance().getSessionManager().getProfile().getVerifications().getPhoneCode()){
            binding.retryArea.setVisibility(View.VISIBLE);
            binding.codeArea.setVisibility(View.GONE);
            codeSent = false;
        }
        else {
            binding.retryArea.setVisibility(View.VISIBLE);
            binding.codeArea.setVisibility(View.GONE);
        }
        if(App.getInstance().getSessionManager().getProfile().getPendingVerifications().getPhone()){
            binding.retryArea.setVisibility(View.VISIBLE);
            binding.codeArea.setVisibility(View.GONE);
            codeSent = false;
        }

        binding.retryButton.setOnClickListener(this::onRetryClick);
        getViewModel().getPhoneVerificationResult().observe(getViewLifecycleOwner(), this::onSignUpResult);
        getViewModel().getProfileResult().observe(getViewLifecycleOwner(), this::onSessionResult);

        binding.code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears any error shown on the code layout.
                binding.codeLayout.setError(null);
                binding.codeLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.secondaryText.setOnClickListener(this::onSecondaryTextClick);
        binding.innerLayout.setOnClickListener(this::onInnerLayoutClick);
        binding.retryAreaLayout.setOnClickListener(this::onChangePhoneClick);
        (new Handler()).postDelayed(() -> getViewModel().loadProfile(), 500L);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks from writing the countdown text into a view that is being torn
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timerRunning = false;
        super.onDestroyView();
    }

    public final void setTimerRunning(boolean timerRunning) {
        this.timerRunning = timerRunning;
    }

    /**
     * Each call returns the same instance once the lazy delegate has resolved it.
     */
    public final AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel) viewModelDelegate.getValue();
    }

    /**
     * Throws Kotlin's uninitialized-property exception while the field is still null, so the
     * return after that call is never reached.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences appPreferences = sessionManager;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessioManager");
        return null;
    }
}
