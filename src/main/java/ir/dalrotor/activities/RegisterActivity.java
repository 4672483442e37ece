/*
 * Runs sign-up: onRegisterClick checks the form, then opens a non-cancelable captcha dialog. A
 * solved captcha calls register, which posts the form and the captcha answer through the app's API
 * service. On a successful answer, register logs in through sessionManager and finishes with
 * RESULT_OK. Server error codes and local validation errors share one error view through
 * showError, which hides it when given null. The email field carries the normalised address from
 * the click to the login call.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.ActivityRegisterBinding;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.models.Captcha;
import market.nobitex.testnet.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration by email and password (with an optional invitation code) after a captcha. The
 * answer carries a session key, stored through AppPreferences.login; the screen then finishes.
 */
public class RegisterActivity extends RegisterActivityHiltBase<ActivityRegisterBinding> {
    /** Set by RegisterActivityFieldInjector. */
    AppPreferences sessionManager;

    /**
     * Written by onRegisterClick and read later by register and the login call.
     */
    private String email = "";

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }

    @Override
    public ActivityRegisterBinding createBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // The email suggestion list is never shown on this screen.
        getBinding().rvEmailSuggest.setVisibility(View.GONE);
        // Switching to login finishes this screen, so back does not return to it.
        getBinding().login.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        getBinding().register.setOnClickListener(v -> onRegisterClick());
    }

    private void onRegisterClick() {
        email = getBinding().email.getText().toString().toLowerCase().trim();
        String password = getBinding().password.getText().toString();
        // Checks run in order and only the first failure is shown; a seven-character password
        // fails the length check.
        String error = null;
        if (email.isEmpty()) {
            error = getString(R.string.empty_email);
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            error = getString(R.string.invalid_email);
        } else if (password.isEmpty()) {
            error = getString(R.string.empty_password);
        } else if (password.length() < 8) {
            error = getString(R.string.invalid_password_min);
        } else if (!getBinding().check.isChecked()) {
            error = getString(R.string.accept_dalrotor_rules1);
        }
        // Called with null when everything passes, which hides an earlier error.
        showError(error);
        if (error != null) return;
        DalrotorCaptchaFragment captchaDialog = new DalrotorCaptchaFragment();
        captchaDialog.registerCaptchaResultListener(new DalrotorCaptchaFragment.CaptchaResultListener() {
            @Override
            public void onError(String message) {
                // A captcha error only shows a toast; no registration request is sent.
                App.getInstance().showToast(message);
            }

            @Override
            public void onSuccess(Captcha captcha) {
                register(captcha, password);
            }
        });
        // The dialog cannot be dismissed by back or outside taps.
        captchaDialog.setCancelable(false);
        captchaDialog.show(getSupportFragmentManager(), "captcha");
    }

    private void register(Captcha captcha, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The email also serves as the username.
        params.put("username", email);
        // The same password fills both password fields.
        params.put("password1", password);
        params.put("password2", password);
        // An empty invitation code is sent as an empty string, not left out.
        params.put("referrerCode", getBinding().invitationCode.getText().toString().trim());
        params.put("captcha", captcha.getCaptcha());
        params.put("key", captcha.getKey());
        params.put("captchaType", "django-captcha");
        params.put("client", "android");
        params.put("device", sessionManager.getDeviceId());
        // Disabled while the request is in flight to stop double submits; both callbacks re-enable
        // it.
        getBinding().register.setEnabled(false);
        App.getInstance().getApiService().registerUser(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                getBinding().register.setEnabled(true);
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccessful()) {
                    // Known server error codes get their own message; any other code shows the
                    // generic failure.
                    switch (apiResponse.getNetworkErrorCode()) {
                        case "EmailAlreadyRegistered":
                            showError(getString(R.string.email_is_already_registered));
                            break;
                        case "InvalidCaptcha":
                            showError(getString(R.string.invalid_captcha));
                            break;
                        case "InvalidPassword":
                            showError(getString(R.string.unacceptable_password));
                            break;
                        default:
                            showError(getString(R.string.failed));
                    }
                    return;
                }
                App.getInstance().showToast(getString(R.string.registered_successfully));
                // Stores the token and loads the profile.
                sessionManager.login(email, apiResponse.getBody().get("key").getAsString());
                // Tells a caller that started this screen for a result that registration
                // succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getBinding().register.setEnabled(true);
                // Reached when no response arrives at all, as opposed to an error answer from the
                // server.
                showError(getString(R.string.unreachable_network));
            }
        });
    }

    private void showError(String message) {
        // A null message hides the view and clears its text.
        getBinding().error.setVisibility(message == null ? View.GONE : View.VISIBLE);
        getBinding().error.setText(message);
    }
}
