/*
 * Checks the form of the email, shows a captcha dialog, and posts the email with the captcha
 * answer and key to forgetPassword only after the captcha is solved. Each outcome is shown as a
 * toast, and a successful answer closes the screen. The login button closes the screen as well.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.ActivityPasswordRecoveryBinding;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.models.Captcha;
import market.nobitex.testnet.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for a password-reset link by email, after a captcha. The link opens
 * PasswordRecovery2Activity.
 */
public class PasswordRecoveryActivity extends PasswordRecoveryActivityHiltBase {
    private ActivityPasswordRecoveryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = ActivityPasswordRecoveryBinding.inflate(getLayoutInflater());
        contentView = binding.getRoot();
        super.onCreate(savedInstanceState);
        binding.login.setOnClickListener(v -> finish());
        binding.submit.setOnClickListener(v -> onSubmitClick());
    }

    private void onSubmitClick() {
        // Lowercased and trimmed before the check, so stray spaces or capitals do not fail it, and
        // the same form is sent.
        String email = binding.email.getText().toString().toLowerCase().trim();
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // An empty field gets its own message; any other mismatch gets the invalid-email one.
            App.getInstance().showToast(getString(email.isEmpty() ? R.string.empty_email : R.string.invalid_email));
            return;
        }
        // A new dialog is made on each tap, and its listener keeps the email checked above.
        DalrotorCaptchaFragment captchaDialog = new DalrotorCaptchaFragment();
        captchaDialog.registerCaptchaResultListener(new DalrotorCaptchaFragment.CaptchaResultListener() {
            @Override
            public void onError(String message) {
                // A captcha error shows its message and sends nothing.
                App.getInstance().showToast(message);
            }

            @Override
            public void onSuccess(Captcha captcha) {
                requestLink(email, captcha);
            }
        });
        // Back presses and outside touches do not dismiss the dialog.
        captchaDialog.setCancelable(false);
        captchaDialog.show(getSupportFragmentManager(), "captcha");
    }

    private void requestLink(String email, Captcha captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The captcha answer and its key are sent together, and an "InvalidCaptcha" answer is
        // handled below.
        params.put("captcha", captcha.getCaptcha());
        params.put("key", captcha.getKey());
        params.put("client", "django-captcha");
        params.put("domain", "https://testnet.exchange.example");
        // Disabled while the request is out; each callback enables it again, so the user can retry
        // after any outcome.
        binding.submit.setEnabled(false);
        App.getInstance().getApiService().forgetPassword(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                binding.submit.setEnabled(true);
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccessful()) {
                    App.getInstance().showToast(getString(R.string.sent_recovery_pass_to_email));
                    finish();
                } else if ("InvalidCaptcha".equals(apiResponse.getNetworkErrorCode())) {
                    App.getInstance().showToast(getString(R.string.invalid_captcha));
                } else {
                    App.getInstance().showToast(getString(R.string.failed));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                binding.submit.setEnabled(true);
                App.getInstance().showToast(getString(R.string.unreachable_network));
            }
        });
    }
}
