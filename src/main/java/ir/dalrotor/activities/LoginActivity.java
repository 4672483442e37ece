/*
 * Both sign-in paths end in one Retrofit callback. The login button checks the fields, then opens
 * a captcha dialog whose success sends the password request. The Google button launches Google
 * sign-in, whose result feeds googleLogin. LoginCallback either stores the session and finishes,
 * or passes the HTTP code and server error code to onLoginFailed, which turns them into a toast
 * or, for Google, a two-factor sheet. The username field is shared state: it is set from the typed
 * text or the Google email, and then stored on success.
 */
package ir.dalrotor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.ActivityLoginBinding;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.fragments.TFABottomSheetFragment;
import ir.dalrotor.models.Captcha;
import market.nobitex.testnet.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: email or mobile and password (with the two-factor code when the account has
 * one) after a captcha, or Google sign-in (the two-factor code then comes from
 * TFABottomSheetFragment, which calls googleLogin). On success the session is stored through
 * AppPreferences.login and the screen finishes with RESULT_OK.
 */
public class LoginActivity extends LoginHiltBase {
    /**
     * Identifies the Google sign-in result in onActivityResult; results with any other request
     * code are left to the superclass.
     */
    private static final int RC_SIGN_IN = 101;

    /** Set by LoginUserSetter. */
    AppPreferences sessionManager;

    private ActivityLoginBinding binding;
    /**
     * Holds what login sends and what sessionManager.login stores on success, so each path must
     * set it before its request.
     */
    private String username = "";
    /**
     * Null until a Google sign-in succeeds; while it is null, googleLogin returns without sending
     * anything.
     */
    private String googleIdToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rvEmailSuggest.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.register.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        binding.passwordRecovery.setOnClickListener(v -> startActivity(new Intent(this, PasswordRecoveryActivity.class)));
        binding.loginBtn.setOnClickListener(v -> onLoginClick());
        binding.googleSignin.setOnClickListener(v -> startGoogleSignIn());
    }

    private void onLoginClick() {
        username = binding.loginUsername.getText().toString().toLowerCase().trim();
        if (username.isEmpty()) {
            App.getInstance().showToast(getString(R.string.empty_username));
            return;
        }
        if (binding.loginPassword.getText().toString().isEmpty()) {
            App.getInstance().showToast(getString(R.string.empty_password));
            return;
        }
        // The request is sent only from the captcha success callback; a captcha error just shows
        // its message.
        DalrotorCaptchaFragment captchaDialog = new DalrotorCaptchaFragment();
        captchaDialog.registerCaptchaResultListener(new DalrotorCaptchaFragment.CaptchaResultListener() {
            @Override
            public void onError(String error) {
                App.getInstance().showToast(error);
            }

            @Override
            public void onSuccess(Captcha captcha) {
                login(captcha);
            }
        });
        // Not cancelable, so the dialog stays open until the captcha flow reports a result.
        captchaDialog.setCancelable(false);
        captchaDialog.show(getSupportFragmentManager(), "captcha");
    }

    private void login(Captcha captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", binding.loginPassword.getText().toString());
        params.put("captcha", captcha.getCaptcha());
        params.put("key", captcha.getKey());
        // The captcha type, client and remember values are fixed for every password login.
        params.put("captchaType", "django-captcha");
        params.put("client", "android");
        params.put("remember", "yes");
        // The device id goes with both login requests.
        params.put("device", sessionManager.getDeviceId());
        String otp = binding.etOtp.getText().toString();
        // The button stays disabled until LoginCallback clears loading, which blocks a second
        // request.
        setLoading(true);
        // An empty code is sent as "0", as the sign-in fragment does.
        App.getInstance().getApiService().login(otp.isEmpty() ? "0" : otp, params).enqueue(new LoginCallback(false));
    }

    private void startGoogleSignIn() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(App.getInstance().getGoogleClientId())
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) return;
        try {
            // getResult throws ApiException on a failed or cancelled sign-in; the toast then shows
            // and no request is sent.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            googleIdToken = account.getIdToken();
            // The Google email replaces any typed username, so it is the name stored on success.
            username = account.getEmail();
        } catch (ApiException e) {
            App.getInstance().showToast(getString(R.string.failed));
            return;
        }
        // The first attempt sends an empty code. If the account needs one, the server answers
        // MissingOTP and onLoginFailed opens the code sheet.
        googleLogin("");
    }

    /** Google sign-in with the two-factor code; TFABottomSheetFragment calls it with the typed code. */
    public void googleLogin(String code) {
        if (googleIdToken == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("token", googleIdToken);
        params.put("remember", "yes");
        params.put("device", sessionManager.getDeviceId());
        setLoading(true);
        App.getInstance().getApiService().authGoogle(code, params).enqueue(new LoginCallback(true));
    }

    private void onLoginFailed(ApiResponse response, boolean google) {
        setLoading(false);
        // A 403 always means bad credentials unless the code is LoginDisabled. For example, a 403
        // with InvalidOTP shows the username/password message, not the OTP one.
        if (response.getHttpCode() == 403 && !"LoginDisabled".equals(response.getNetworkErrorCode())) {
            App.getInstance().showToast(getString(R.string.invalid_username_password));
            return;
        }
        switch (response.getNetworkErrorCode()) {
            case "MissingOTP":
                // Only Google sign-in opens the sheet. The password path already has etOtp, so it
                // only asks for the code.
                if (google) {
                    // Google sign-in has no code field: the code sheet asks for it and calls googleLogin.
                    Bundle args = new Bundle();
                    // This argument tells the sheet which request it is answering.
                    args.putString("request_type", "googleLogin");
                    TFABottomSheetFragment sheet = new TFABottomSheetFragment();
                    sheet.setArguments(args);
                    sheet.show(getSupportFragmentManager(), "tfa");
                    break;
                }
                App.getInstance().showToast(getString(R.string.empty_2fa_code));
                break;
            case "InvalidOTP":
                App.getInstance().showToast(getString(R.string.invalid_otp));
                break;
            case "RedundantOTP":
                App.getInstance().showToast(getString(R.string.redundant_otp));
                break;
            case "InvalidCaptcha":
                App.getInstance().showToast(getString(R.string.invalid_captcha));
                break;
            case "SocialLoginDisabled":
                App.getInstance().showToast(getString(R.string.social_login_disabled));
                break;
            case "LoginDisabled":
                App.getInstance().showToast(getString(R.string.login_disabled));
                break;
            case "LoginIranOnly":
                App.getInstance().showToast(getString(R.string.lgoin_iran_only));
                break;
            case "networkError":
                App.getInstance().showToast(getString(R.string.unreachable_network));
                break;
            // Any unrecognized code gets the generic failure message.
            default:
                App.getInstance().showToast(getString(R.string.failed));
        }
    }

    /**
     * Shared by both paths: the progress bar shows and the button is disabled for exactly as long
     * as a request is in flight.
     */
    private void setLoading(boolean loading) {
        binding.progressBarLogin.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.loginBtn.setEnabled(!loading);
    }

    private final class LoginCallback implements Callback<JsonObject> {
        /**
         * Picks the failure handling in onLoginFailed and the analytics label on success.
         */
        private final boolean google;

        LoginCallback(boolean google) {
            this.google = google;
        }

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            ApiResponse apiResponse = new ApiResponse(response);
            if (!apiResponse.isSuccessful()) {
                onLoginFailed(apiResponse, google);
                return;
            }
            // Stores the token and loads the profile.
            sessionManager.login(username, apiResponse.getBody().get("key").getAsString());
            // The session is stored before RESULT_OK is set, so the caller receives the result
            // only after login has completed.
            App.getInstance().setLoggedOut(false);
            App.getInstance().getAnalytics().logLogin(username, true, google ? "googleLogin" : "login");
            setLoading(false);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            // A transport failure with no response shows the same message as the networkError
            // code.
            setLoading(false);
            App.getInstance().showToast(getString(R.string.unreachable_network));
        }
    }
}
