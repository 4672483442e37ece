package ir.dalrotor.utils;

import android.content.Intent;
import android.provider.Settings;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.fragments.OpenFingerprintSettingsFragment;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

/**
 * Wraps androidx BiometricPrompt with BIOMETRIC_STRONG checks. Results go to a ResultCallback,
 * which must be set before any prompt callback fires.
 */
public final class FingerprintAuthenticator {

    private final FragmentActivity activity;
    private final BiometricManager biometricManager;
    public ResultCallback resultCallback;

    public FingerprintAuthenticator(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;

        // Initialize BiometricManager
        BiometricManager manager = BiometricManager.from(activity);
        Intrinsics.checkNotNullExpressionValue(manager, "from(activity)");
        biometricManager = manager;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    // Getter for resultCallback, ensure it's initialized in your authentication flow
    public final ResultCallback getResultCallback() {
        // Throws when neither authenticate nor setResultCallback has run, so every prompt callback
        // depends on that order.
        ResultCallback callback = resultCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultCallback");
            throw null;
        } else {
            return callback;
        }
    }

    // Check if biometric hardware is available
    public final boolean isFingerprintSupported() {
        int result = biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG);

        // Also reports true when hardware is present but nothing is enrolled. Every other status,
        // including unavailable hardware, gives false.
        switch (result) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return true; // Hardware supported but no biometrics enrolled
            default:
                return false;
        }
    }

    // Check if user has fingerprints enrolled
    public final boolean hasEnrolledFingerprints() {
        // True only when strong biometrics are enrolled and the hardware is ready.
        return biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    // Main entry point for authentication
    public final void authenticate(ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "resultCallback");
        // The callback is stored before the prompt opens because authCallback reads it on every
        // result.
        this.setResultCallback(resultCallback);
        showBiometricPrompt();
    }

    // Show the device's fingerprint authentication prompt
    private void showBiometricPrompt() {
        // The main executor delivers prompt callbacks on the UI thread, where they show dialogs
        // and start activities.
        Executor executor = ContextCompat.getMainExecutor(activity);

        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, authCallback);

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.fingerprint_authentication))
                .setDescription(activity.getString(R.string.place_fingerprint))
                .setNegativeButtonText(activity.getString(R.string.cancel2))
                .setConfirmationRequired(false)
                .build();

        biometricPrompt.authenticate(promptInfo);
    }

    // Callback for handling authentication results
    private final BiometricPrompt.AuthenticationCallback authCallback =
            new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    Intrinsics.checkNotNullParameter(errString, "errString");
                    // With no enrolled biometrics the settings dialog opens, and the result
                    // callback gets neither onValue nor onClear.
                    super.onAuthenticationError(errorCode, errString);

                    // Handle specific errors
                    if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                        // User has no enrolled biometrics, direct to settings
                        showFingerprintSettings();
                    } else {
                        getResultCallback().onValue(errString.toString());
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // Reported for a rejected attempt and sent through onValue as a message, like
                    // errors.
                    getResultCallback().onValue(activity.getString(R.string.authentication_failed));
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");
                    super.onAuthenticationSucceeded(result);
                    // onClear is the only success signal; onValue always carries a message to
                    // show.
                    getResultCallback().onClear();
                }
            };

    // Redirect user to fingerprint settings when no fingerprints are enrolled
    public final void showFingerprintSettings() {
        // The primary action does nothing here. Only the secondary action leaves the app for
        // device security settings.
        OpenFingerprintSettingsFragment fragment = new OpenFingerprintSettingsFragment(
                new ActionCallback() {
                    @Override
                    public void onPrimaryAction() {
                        // Nothing to do on the primary action
                    }

                    @Override
                    public void onSecondaryAction() {
                        // Open device security settings
                        activity.startActivity(
                                new Intent(Settings.ACTION_SECURITY_SETTINGS));
                    }
                }
        );
        fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
    }

    // Helper method to check if fingerprint is ready for use
    public final boolean ensureFingerprintEnabled() {
        // Shows the settings dialog as a side effect whenever false is returned. It inherits
        // hasEnrolledFingerprints, so it also returns false without hardware.
        if (!hasEnrolledFingerprints()) {
            showFingerprintSettings();
            return false;
        }
        return true;
    }

    // Setter for resultCallback
    public final void setResultCallback(ResultCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.resultCallback = callback;
    }
}
