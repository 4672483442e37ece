/*
 * Drives an email verification screen for a signed-in user: it shows the stored email, lets the
 * user ask for a code, confirm a typed code, or log out, and decides what to show from the profile
 * kept in AppPreferences. Click handlers start view-model requests. Observers registered in
 * onCreate react to getOtpResult, getEmailVerificationResult and getProfileResult. A five-minute
 * resend window is kept across restarts by storing the send time in AppPreferences.
 * ResendCountdown ticks the mm:ss label and, when it finishes, brings back the resend controls.
 * sessionManager must be assigned before onCreate runs, or getSessionManager throws.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.binding.AuthenticationStepOneEmailBinding;
import ir.dalrotor.callbacks.Consumer;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Ref;

import market.nobitex.testnet.R;

public final class AuthenticationStepOneEmailActivity extends AuthenticationStepOneEmailActivityBase {
    /**
     * The current ResendCountdown. It is null until the first startCountdown, and createTimer
     * replaces it on every start.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read through getSessionManager, which throws while this is null. It holds the login state,
     * the profile and the last-send timestamp used for the resend window.
     */
    public AppPreferences sessionManager;

    /**
     * Resolves the AuthenticationViewModel on the first getValue, using this activity's
     * ViewModelStore and default factory through the two provider functions built in the
     * constructor.
     */
    private final Lazy viewModelLazy;
    /**
     * True between startCountdown and stopCountdown. Both use it so that onFinish and cancel are
     * only applied to a timer that is running.
     */
    private boolean timerRunning;

    public AuthenticationStepOneEmailActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class),
                new ViewModelStoreProvider(this),
                factoryProvider);
    }

    /**
     * Opens a confirmation sheet. Logout happens only when the sheet reports Boolean true: it
     * records analytics, clears the stored session, opens the main screen and shows a toast. Any
     * other result, including false, leaves the session untouched.
     */
    private static final void onLogoutClicked(AuthenticationStepOneEmailActivity activity, View view) {

        Intrinsics.checkNotNullParameter(activity, "this$0");
        DeleteSheetFragment fragment = DeleteSheetFragment.Companion.newInstance("authEmail", R.drawable.ic_logout, R.string.logout, R.string.logout_confirm, R.string.logout, R.string.back);
        fragment.attachSheetResult(new Consumer() {
            @Override
            public <T> void accept(T t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if ((t instanceof Boolean) && ((Boolean) t).booleanValue()) {
                    App.getInstance().getAnalytics().trackLogout();
                    activity.getSessionManager().clearSession();
                    App.getInstance().openMainScreen(false);
                    App.getInstance().showToast(activity.getString(R.string.successfully_logged_out));
                }
            }
        });
        fragment.show(activity.getSupportFragmentManager(), (String) null);
    }

    /**
     * Observer for getOtpResult. Success reloads the profile, and observeVerificationResult then
     * decides the screen state. Failure or any other result stops the button spinner, restores the
     * button label and shows the failure snackbar.
     */
    private static final void observeSendCodeResult(AuthenticationStepOneEmailActivity activity, Result result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result instanceof Result.Success) {
            activity.getViewModel().loadProfile();
        } else if (result instanceof Result.Failure) {
            ((AuthenticationStepOneEmailBinding) activity.getBinding()).resendProgressBar.setVisibility(View.GONE);
            ((AuthenticationStepOneEmailBinding) activity.getBinding()).sendButton.setText(activity.getString(R.string.send_code));
            activity.showFailure((Result.Failure) result);
        } else {
            ((AuthenticationStepOneEmailBinding) activity.getBinding()).resendProgressBar.setVisibility(View.GONE);
            ((AuthenticationStepOneEmailBinding) activity.getBinding()).sendButton.setText(activity.getString(R.string.send_code));
            activity.showFailure((Result.Failure) null);
        }

    }

    private static final void onSendCodeClicked(AuthenticationStepOneEmailActivity activity, View view) {

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A visible spinner (0 is View.VISIBLE) means a request is in flight, so a second one is
        // not started. An empty code field is also ignored.
        if (((AuthenticationStepOneEmailBinding) activity.getBinding()).resendProgressBar.getVisibility() == 0) return;
        if (String.valueOf(((AuthenticationStepOneEmailBinding) activity.getBinding()).codeInput.getText()).length() == 0) return;
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).resendProgressBar.setVisibility(View.VISIBLE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).sendButton.setText("");
        activity.getViewModel().confirmCode(String.valueOf(((AuthenticationStepOneEmailBinding) activity.getBinding()).codeInput.getText()));
    }

    /**
     * Bound to resendLayout. It resets the form for a fresh code, clears any typed code, stops the
     * running countdown and asks the view model for a new code. The countdown only restarts when
     * observeTimerResult sees success.
     */
    private static final void onChangeEmailClicked(AuthenticationStepOneEmailActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).helperText.setText(R.string.auth_text_133);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).codeContainer.setVisibility(View.VISIBLE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).textView10Label.setVisibility(View.GONE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).logoImage.setVisibility(View.GONE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).progressBar.setVisibility(View.VISIBLE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).codeInput.setText("");
        activity.stopCountdown();
        activity.getViewModel().requestCode();

    }

    /**
     * Observer for getEmailVerificationResult. On success it stores the send time so the
     * five-minute window survives a restart, hides the resend link and, after 500 ms, shows the
     * code field and starts the countdown.
     */
    private static final void observeTimerResult(AuthenticationStepOneEmailActivity activity, Result result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result instanceof Result.Success) {
            activity.getSessionManager().setLastEmailSent(System.currentTimeMillis());
            ((AuthenticationStepOneEmailBinding) activity.getBinding()).resendLayout.setVisibility(View.GONE);
            // new Handler() binds to the current thread's looper. Here that is the main thread,
            // because LiveData observers are called there.
            new Handler().
                    postDelayed(() -> showTimerAfterDelay(activity), 500);
        } else if (result instanceof Result.Failure) {
            activity.showFailure((Result.Failure) result);
        } else {
            activity.showFailure((Result.Failure) null);
        }
    }

    private static final void showTimerAfterDelay(
            AuthenticationStepOneEmailActivity
                    activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The delayed post can run after the activity is destroyed. This check keeps it from
        // touching that activity's views.
        if (activity.isDestroyed()) return;
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).codeLayout.setVisibility(View.VISIBLE);
        activity.startCountdown();

    }


    /**
     * Observer for getProfileResult. The screen state comes from the profile held in session
     * preferences, not from the result object. A pending email verification shows the code entry
     * with its hint; otherwise the code entry is hidden and a different hint is shown. A verified
     * email records analytics and opens the main screen.
     */
    private static final void observeVerificationResult(
            AuthenticationStepOneEmailActivity activity,
            Result result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).resendProgressBar.setVisibility(View.GONE);
        ((AuthenticationStepOneEmailBinding) activity.getBinding()).sendButton.setText(activity.getString(R.string.send_code));
        if (result instanceof Result.Success) {
            if (activity.getSessionManager().getProfileTestnet().getPendingVerifications().getEmail()) {
                ((AuthenticationStepOneEmailBinding) activity.getBinding()).helperText.setText(R.string.auth_text_133);
                ((AuthenticationStepOneEmailBinding) activity.getBinding()).codeContainer.setVisibility(View.VISIBLE);
            } else {
                ((AuthenticationStepOneEmailBinding) activity.getBinding()).codeContainer.setVisibility(View.GONE);
                ((AuthenticationStepOneEmailBinding) activity.getBinding()).helperText.setText(R.string.auth_text_13);
            }
            if (activity.getSessionManager().getProfileTestnet().getVerifications().getEmail()) {
                App.getInstance().getAnalytics().trackEmailVerified();
                App.getInstance().openMainScreen(true);
            }
        } else if (result instanceof Result.Failure) {
            activity.showFailure((Result.Failure) result);
        } else {
            activity.showFailure((Result.Failure) null);
        }
    }

    /**
     * Shows a FAILED-style snackbar on the root view. Both branches use the same generic failed
     * text.
     */
    private final void showFailure(Result.Failure failure) {

        if (failure == null) {
            SnackbarHelper.Builder builder = new SnackbarHelper.Builder(((AuthenticationStepOneEmailBinding) getBinding()).getRoot(), SnackbarStyle.FAILED);
            builder.setMessage(getString(R.string.failed));
            builder.build().show();
        } else {
            SnackbarHelper.Builder builder = new SnackbarHelper.Builder(((AuthenticationStepOneEmailBinding) getBinding()).getRoot(), SnackbarStyle.FAILED);
            String message = getString(R.string.failed);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.failed)");
            builder.setMessage(message);
            builder.build().show();
        }

    }

    /**
     * Replaces any running timer before creating a new one. onFinish is called by hand first,
     * because CountDownTimer.cancel does not call it, so the resend controls reset; then cancel
     * stops the ticks. createTimer works out how much of the window is left.
     */
    private final void startCountdown() {
        if (countDownTimer != null && timerRunning) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        createTimer();
        ((AuthenticationStepOneEmailBinding) getBinding()).textView105Label.setVisibility(View.VISIBLE);
        countDownTimer.start();
        timerRunning = true;
        ((AuthenticationStepOneEmailBinding) getBinding()).codeLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Uses the same manual onFinish-then-cancel step as startCountdown, so stopping shows the
     * resend controls again. timerRunning is cleared even when no timer exists.
     */
    private final void stopCountdown() {
        if (countDownTimer != null && timerRunning) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        timerRunning = false;

        ((AuthenticationStepOneEmailBinding) getBinding()).codeLayout.setVisibility(View.GONE);


    }

    /**
     * Formats the remaining milliseconds as zero-padded mm:ss, and integer division drops the
     * partial second. For example, 125400 ms gives 125 s, then 2 min 5 s, shown as "02:05".
     */
    private final void showCountdown(long millis) {
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = "%02d:%02d";
        Object[] args = new Object[]{minutes, seconds};
        String text = String.format(Locale.getDefault(), format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
        ((AuthenticationStepOneEmailBinding) getBinding()).textView105Label.setText(text);
    }

    /**
     * Static entry point that ResendCountdown.onTick uses to reach the private showCountdown.
     */
    public static final void updateCountdown(
            AuthenticationStepOneEmailActivity activity,
            long millis) {
        activity.showCountdown(millis);
    }

    /**
     * Builds the timer for the rest of the 300000 ms (five-minute) window. For example, an email
     * sent 120000 ms ago leaves 300000 - 120000 = 180000 ms, shown as 03:00. With no active window
     * the full 300000 ms is used. The LongRef only carries the value into ResendCountdown's
     * constructor.
     */
    private final void createTimer() {
        Ref.LongRef timeRef = new Ref.LongRef();
        if (isCountdownActive()) {
            timeRef.element = 300000;
            timeRef.element -= System.currentTimeMillis() - getSessionManager().getLastEmailSent(); // Calculate remaining time
        } else {
            timeRef.element = 300000;
        }
        countDownTimer = new ResendCountdown(this, timeRef);

    }


    /**
     * True only when a send time is stored (0 means none was recorded) and less than 300000 ms
     * have passed since it. For example, 299999 ms ago counts as active and 300000 ms ago does
     * not.
     */
    private final boolean isCountdownActive() {
        return getSessionManager().getLastEmailSent() != 0 &&
                System.currentTimeMillis() - getSessionManager().getLastEmailSent() < 300000; // 5 minutes (300000 ms)
    }

    /**
     * A user who is not logged in is sent to MainActivity, and the task's activities are finished
     * before any view-model work. Otherwise observers are attached to the three results. If a
     * resend window is still open, the label, logo and resend link are hidden and the countdown
     * resumes from the remaining time.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!getSessionManager().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
            return;
        }


        ((AuthenticationStepOneEmailBinding) getBinding()).emailLabel.setText(getSessionManager().getProfileTestnet().getEmail());

        // The profile load starts before its observer is attached below. LiveData still delivers
        // the latest value once the observer is attached.
        getViewModel().loadProfile();
        ((AuthenticationStepOneEmailBinding) getBinding()).logoutIcon.setOnClickListener(view -> onLogoutClicked(this, view));

        getViewModel().getOtpResult().observe(this, result -> observeSendCodeResult(this, result));
        ((AuthenticationStepOneEmailBinding) getBinding()).sendButton.setOnClickListener((view) -> onSendCodeClicked(this, view));
        ((AuthenticationStepOneEmailBinding) getBinding()).resendLayout.setOnClickListener(view -> onChangeEmailClicked(this, view));
        getViewModel().getEmailVerificationResult().observe(this, result -> observeTimerResult(this, result));
        if (isCountdownActive()) {
            ((AuthenticationStepOneEmailBinding) getBinding()).textView10Label.setVisibility(View.GONE);
            ((AuthenticationStepOneEmailBinding) getBinding()).logoImage.setVisibility(View.GONE);
            ((AuthenticationStepOneEmailBinding) getBinding()).resendLayout.setVisibility(View.GONE);
            startCountdown();
        }

        getViewModel().getProfileResult().observe(this, result -> observeVerificationResult(this, result));
        App.getInstance().getAnalytics().logAuthenticationStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it stops ticking against a destroyed activity.
        stopCountdown();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the pending or verified state each time the activity comes back to the
        // foreground.
        getViewModel().loadProfile();
    }

    /**
     * When sessionManager was never assigned, the Kotlin helper throws, so the following throw
     * null is never reached.
     */
    public final AppPreferences getSessionManager() {
        AppPreferences preferences = this.sessionManager;
        if (preferences != null) {
            return preferences;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessManager");
            throw null;
        }
    }


    /**
     * The base class uses this binding; every getBinding cast in this class relies on it being an
     * AuthenticationStepOneEmailBinding.
     */
    @Override
    public AuthenticationStepOneEmailBinding createBinding() {
        AuthenticationStepOneEmailBinding binding = AuthenticationStepOneEmailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    /**
     * The first call creates or fetches the view model through viewModelLazy; later calls return
     * the same instance.
     */
    public final AuthenticationViewModel getViewModel() {
        return (AuthenticationViewModel) viewModelLazy.getValue();
    }

    /**
     * This screen has no toolbar.
     */
    @Override
    public Toolbar getToolbar() {
        return null;
    }
}
