/*
 * Checks a new password on the device, then posts it with the link's email and token to
 * commitForgetPassword and shows the answer as a toast. onCreate reads the token and email from
 * the opening link's query. The email field stays editable and is read again on submit. A
 * successful answer closes the screen.
 */
package ir.dalrotor.activities;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.ActivityPasswordRecovery2Binding;
import market.nobitex.testnet.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password from a reset link: the link's data carries the token (and the email) that
 * PasswordRecoveryActivity had sent.
 */
public class PasswordRecovery2Activity extends PasswordRecovery2ActivityHiltBase {
    private ActivityPasswordRecovery2Binding binding;
    /**
     * Stays empty if the screen opens without a link or the link has no token.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = ActivityPasswordRecovery2Binding.inflate(getLayoutInflater());
        contentView = binding.getRoot();
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            // Read twice: a missing parameter returns null, which is swapped for the empty
            // default.
            token = data.getQueryParameter("token") == null ? "" : data.getQueryParameter("token");
            binding.email.setText(data.getQueryParameter("email"));
        }
        binding.submit.setOnClickListener(v -> onSubmitClick());
    }

    private void onSubmitClick() {
        String password = binding.password.getText().toString();
        // Length is checked first, so a seven-character password gets the minimum-length message
        // even when the confirmation matches.
        if (password.length() < 8) {
            App.getInstance().showToast(getString(R.string.invalid_password_min));
            return;
        }
        if (!password.equals(binding.confirmPassword.getText().toString())) {
            App.getInstance().showToast(getString(R.string.invalid_password_confirm));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Lowercased and trimmed, as on the request screen.
        params.put("email", binding.email.getText().toString().toLowerCase().trim());
        params.put("token", token);
        // Both fields carry the same value because the match was checked above.
        params.put("password1", password);
        params.put("password2", password);
        // Disabled while the request is out, so a second tap sends nothing; both callbacks enable
        // it again.
        binding.submit.setEnabled(false);
        App.getInstance().getApiService().commitForgetPassword(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                binding.submit.setEnabled(true);
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccessful()) {
                    App.getInstance().showToast(getString(R.string.update_successful));
                    finish();
                } else if ("InvalidOTP".equals(apiResponse.getNetworkErrorCode())) {
                    App.getInstance().showToast(getString(R.string.invalid_otp));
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
