/*
 * Runs the mobile-number step of authentication: the user types a ten-digit number, the view model
 * is asked to send a code, and on success the code area and a five-minute countdown appear.
 * Entering the code calls verifyCode. A successful result triggers loadProfile, and the profile
 * result either moves on to the identity step or, when the navigation arguments say the number is
 * being edited, closes the activity. Every view-model result arrives through LiveData observed on
 * the view lifecycle, and every failure path goes through showError, which also clears the loading
 * state.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.AppUtils;
import ir.dalrotor.AnalyticsLogger;
import ir.dalrotor.binding.FragmentAuthOneMobileBinding;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthOneMobileFragment extends Hilt_AuthOneMobileFragment {

    /**
     * Set only by the send button, as "0" plus the ten typed characters; the resend handlers read
     * it back through getMobileNumber.
     */
    public String mobileNumber;
    /**
     * True from startTimer until the countdown finishes or stopTimer runs; resend clicks are
     * ignored while it is set.
     */
    private boolean timerRunning;
    private CountDownTimer countDownTimer;
    private FragmentAuthOneMobileBinding binding;
    private final Lazy viewModel;

    @Inject
    public AppPreferences sessionManager;

    /**
     * The ViewModelStore and the factory both come from the same producer, which returns this
     * fragment, so the AuthenticationViewModel is scoped to this fragment's own store.
     */
    public AuthOneMobileFragment() {
        // one owner producer is shared by the store and the factory provider
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new ViewModelStoreProvider(ownerProducer),
                new ViewModelFactoryProvider(ownerProducer, this));
    }

    /**
     * The first call creates or fetches the view model from the store; later calls return the same
     * instance.
     */
    public AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel) viewModel.getValue();
    }

    private void createCountDownTimer() {

        // Counts 300000 ms (five minutes) in 1000 ms ticks; one instance is created per view and
        // restarted by startTimer for each code sent.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                updateTimerText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Clearing the flag here is what re-enables the resend actions once the five
                // minutes pass.
                timerRunning = false;
            }
        };
    }

    private void updateTimerText(long millisUntilFinished) {
        // Example: 125400 ms gives 125 whole seconds, so minutes 2 and seconds 5, shown as 02:05;
        // the fraction of a second is dropped.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        requireBinding().infoText.setText(timeFormatted);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAuthOneMobileBinding.inflate(inflater, container, false);

        // The args are read from the fragment's arguments bundle; the first getValue throws
        // through FragmentArgsProvider if the fragment was opened without one.
        NavArgsLazy<AuthOneMobileFragmentArgs> args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AuthOneMobileFragmentArgs.class), new FragmentArgsProvider(this));

        // When not editing and the stored profile already marks the mobile as verified, this step
        // is skipped straight to the identity step.
        if (!args.getValue().getIsEditing() && getSessionManager().getProfileTestnet().getVerifications().getMobile()) {
            NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
            // Navigating only while this fragment is the current destination keeps a repeated or
            // late call from navigating from another screen; a null destination throws.
            if (Objects.requireNonNull(destination).getId() == market.nobitex.testnet.R.id.authOneMobileFragment) {
                FragmentKt.findNavController(this).navigate(market.nobitex.testnet.R.id.authOneIdentityFragment);
            }
        }

        requireBinding().sendButton.setOnClickListener(v -> {
            // A visible progressBar1 means a send request is in flight, so repeated taps do
            // nothing.
            if (requireBinding().progressBar1.getVisibility() == View.VISIBLE) return;
            if (String.valueOf(requireBinding().mobileInput.getText()).length() == 0)
                return;
            // The number must be typed without its leading zero: a first character of 0 is
            // rejected, and any other entry must be exactly ten characters, so ten characters
            // starting with 9 are sent as an eleven-character number with 0 in front.
            String firstChar = String.valueOf(requireBinding().mobileInput.getText()).substring(0, 1);
            if (firstChar.equals("0")) {
                requireBinding().mobileLayout.setError(getString(market.nobitex.testnet.R.string.without_zero_phone));
            } else if (Objects.requireNonNull(requireBinding().mobileInput.getText()).length() == 10) {
                setMobileNumber("0" + requireBinding().mobileInput.getText());
                // The button text is blanked so only the spinner shows; the result comes back
                // through getMobileTypeResult.
                getViewModel().sendMobileCode(getMobileNumber());
                requireBinding().progressBar1.setVisibility(View.VISIBLE);
                requireBinding().sendButton.setText("");
                App.getInstance().getAnalytics().trackEnterMobileNumber();
            } else {
                requireBinding().mobileLayout.setError(getString(market.nobitex.testnet.R.string.invalid_mobile));

            }
        });
        // Lets the user change the number: the input is cleared and unlocked, the code area hidden
        // and any countdown stopped.
        requireBinding().helperText.setOnClickListener(v -> {
            requireBinding().mobileInput.setText("");
            requireBinding().mobileInput.setEnabled(true);
            requireBinding().codeArea.setVisibility(View.GONE);
            requireBinding().sendButton.setVisibility(View.VISIBLE);
            stopTimer();  // stop the previous timer if it is running
        });

        // resend code
        requireBinding().appCompatTextView2.setOnClickListener(v -> {
            // Resend is allowed only after the countdown has finished; stopTimer then hides the
            // resend area and the request goes out one second later.
            if (isTimerRunning()) return;
            stopTimer();
            // Handler() binds to the calling thread's looper, here the main thread, so the delayed
            // runnable touches views on the UI thread.
            new Handler().postDelayed(() -> {
                requireBinding().progressBar2.setVisibility(View.VISIBLE);
                requireBinding().sendButton.setText("");
                getViewModel().sendMobileCode(getMobileNumber());
            }, 1000);

        });
        // A second resend target with the same rules; it differs only in blanking okButton instead
        // of sendButton.
        requireBinding().constraintLayout10.setOnClickListener(v -> {
            if (isTimerRunning()) return;
            stopTimer();
            new Handler().postDelayed(() -> {
                requireBinding().progressBar2.setVisibility(View.VISIBLE);
                requireBinding().okButton.setText("");
                getViewModel().sendMobileCode(getMobileNumber());
            }, 1000);

        });

        // A visible progressBar2 marks a pending verify or resend, so the tap is ignored; an empty
        // code is ignored too.
        requireBinding().okButton.setOnClickListener(v -> {
            if (requireBinding().progressBar2.getVisibility() == View.VISIBLE) return;
            if (String.valueOf(requireBinding().codeInput.getText()).length() == 0)
                return;
            requireBinding().progressBar2.setVisibility(View.VISIBLE);
            requireBinding().okButton.setText("");

            getViewModel().verifyCode(String.valueOf(requireBinding().codeInput.getText()));

        });

        // Any result that is neither Success nor Failure is treated as an unknown error and shows
        // the generic failed message.
        getViewModel().getMobileUpdateResult().observe(getViewLifecycleOwner(), (state) -> {
            if (state instanceof Result.Success) {
                requireBinding().progressBar2.setVisibility(View.GONE);
                requireBinding().okButton.setText(getString(market.nobitex.testnet.R.string.ok));
            } else if (state instanceof Result.Failure) {
                showError((Result.Failure) state);
            } else {
                showError(null);
            }
        });
        getViewModel().getMobileTypeResult().observe(getViewLifecycleOwner(), (state) -> {
            if (state instanceof Result.Success) {
                // A successful send switches to the code-entry state after 200 ms, and
                // showCodeSentState starts the countdown one second after that.
                new Handler().postDelayed(this::showCodeSentState, 200);
            } else if (state instanceof Result.Failure) {
                showError((Result.Failure) state);
            } else {
                showError(null);
            }
        });

        getViewModel().getOtpResult().observe(getViewLifecycleOwner(), (state) -> {
            if (state instanceof Result.Success) {
                // After the code is verified the analytics state is reset and the profile
                // reloaded; the loading state stays on until getProfileResult arrives.
                App.getInstance().getAnalytics().reset();
                getViewModel().loadProfile();
            } else if (state instanceof Result.Failure) {
                showError((Result.Failure) state);
            } else {
                showError(null);
            }

        });
        getViewModel().getProfileResult().observe(getViewLifecycleOwner(), (state) -> {
            // The loading state is cleared for every profile outcome before branching.
            requireBinding().progressBar2.setVisibility(View.GONE);
            requireBinding().okButton.setText(getString(market.nobitex.testnet.R.string.ok));

            if (state instanceof Result.Success) {
                // Not editing moves on to the identity step after one second; editing means the
                // number change is done, so the hosting activity is closed.
                boolean isEditing = args.getValue().getIsEditing();
                if (!isEditing) {
                    new Handler().postDelayed(() -> {
                        NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
                        if (Objects.requireNonNull(destination).getId() == market.nobitex.testnet.R.id.authOneMobileFragment) {
                            FragmentKt.findNavController(this).navigate(market.nobitex.testnet.R.id.authOneIdentityFragment);
                        }

                    }, 1000);
                } else {
                    NavDestination destination = FragmentKt.findNavController(this).getCurrentDestination();
                    if (Objects.requireNonNull(destination).getId() == market.nobitex.testnet.R.id.authOneMobileFragment) {
                        requireActivity().finish();
                    }
                }
            } else if (state instanceof Result.Failure) {
                showError((Result.Failure) state);
            } else {
                showError(null);
            }
        });

        // Any edit hides the error set by the send button.
        requireBinding().mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                requireBinding().mobileLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // The timer object is created here but started only by startTimer after a code is sent.
        createCountDownTimer();

        // Back always finishes the hosting activity instead of popping this destination; the
        // callback is removed with the view lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                Objects.requireNonNull(getActivity()).finish();

            }
        });
        return requireBinding().getRoot();
    }

    private FragmentAuthOneMobileBinding requireBinding() {
        // Throws NullPointerException if called before onCreateView assigns the binding.
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick calls that would otherwise keep writing to infoText after the
        // view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timerRunning = false;
        super.onDestroyView();
    }

    /**
     * Locks the number input, hides the send button and shows the code area; the countdown starts
     * one second later.
     */
    private void showCodeSentState() {
        requireBinding().progressBar2.setVisibility(View.GONE);
        requireBinding().progressBar1.setVisibility(View.GONE);
        requireBinding().sendButton.setText(getString(market.nobitex.testnet.R.string.send_code));
        requireBinding().okButton.setText(getString(market.nobitex.testnet.R.string.ok));
        requireBinding().codeArea.setVisibility(View.VISIBLE);
        requireBinding().sendButton.setVisibility(View.GONE);
        requireBinding().mobileInput.setEnabled(false);
        //show timer
        new Handler().postDelayed(this::startTimer, 1 * 1000);

    }

    /**
     * Clears both loading states and restores both button labels so either step can be retried; a
     * null failure shows the generic failed text, otherwise the failure message passed through
     * AppUtils.convertToLocale.
     */
    private void showError(Result.Failure failure) {
        requireBinding().progressBar1.setVisibility(View.GONE);
        requireBinding().progressBar2.setVisibility(View.GONE);
        requireBinding().sendButton.setText(getString(market.nobitex.testnet.R.string.send_code));
        requireBinding().okButton.setText(getString(market.nobitex.testnet.R.string.ok));

        if (failure != null) {
            View view = getView();
            if (view != null) {
                SnackbarHelper.Builder helper = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                String message = AppUtils.convertToLocale(getActivity(), failure.getMessage());
                helper.setMessage(message);
                helper.build().show();
            }
        } else {
            View view = getView();
            if (view != null) {
                SnackbarHelper.Builder helper = new SnackbarHelper.Builder(view, SnackbarStyle.FAILED);
                String message = getString(market.nobitex.testnet.R.string.failed);
                helper.setMessage(message);
                helper.build().show();
            }
        }
    }

    private void startTimer() {
        //stop the previous countDownTimer if it is running
        if (countDownTimer != null && timerRunning) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        requireBinding().infoText.setVisibility(View.VISIBLE);
        countDownTimer.start();  // start the new countDownTimer
        timerRunning = true;
        // Shows the resend area, but its click is ignored until the countdown ends.
        requireBinding().constraintLayout10.setVisibility(View.VISIBLE);

    }

    /**
     * Always clears the flag and hides the resend area, even when no countdown was running.
     */
    private void stopTimer() {
        if (countDownTimer != null && timerRunning) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        timerRunning = false; // update the flag
        requireBinding().constraintLayout10.setVisibility(View.GONE);
    }

    public AppPreferences getSessionManager() {
        // Throws UninitializedPropertyAccessException if the field has not been injected yet.
        if (sessionManager == null) Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        return sessionManager;
    }

    public String getMobileNumber() {
        // Throws if no number has been stored yet, so the resend paths rely on the send button
        // having run first.
        if (mobileNumber == null) Intrinsics.throwUninitializedPropertyAccessException("mobileNumber");
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public boolean isTimerRunning() {
        return timerRunning;
    }

    public void setTimerRunning(boolean timerRunning) {
        this.timerRunning = timerRunning;
    }
}
