/*
 * Runs the account-settings requests through the injected MainRepository and reports each outcome
 * through LiveData that the screens observe. The profile load and the three two-factor calls share
 * one pattern: a transport failure posts the exception message, a null body or a server rejection
 * sets the server's "message" or a generic string, and a success sets a per-action result. The
 * anti-phishing calls go through post instead, which wraps Loading, Success and Error in Resource
 * values. A successful disableTfa calls loadProfile, which saves the refreshed user and
 * republishes tfaEnabled. onResponse paths use setValue, so those callbacks must run on the main
 * thread.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.AntiPhishingRequest;
import ir.dalrotor.models.AntiPhishingResponse;
import ir.dalrotor.models.OtpResponse;
import ir.dalrotor.models.TFAEnabel;
import ir.dalrotor.models.TFAEnabelConfirm;
import ir.dalrotor.models.User;
import ir.dalrotor.repository.MainRepository;
import ir.dalrotor.utils.Resource;

import java.util.HashMap;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserSettingViewModel extends ViewModel {

    /**
     * Injected through the constructor. Every request in this class goes through it.
     */
    private final MainRepository repository;
    /**
     * Each of these fields belongs to one action: confirmError and deviceUrl to confirmTfa,
     * enableError and tfaSecret to enableTfa, disableError and disableSuccess to disableTfa, and
     * profileError and tfaEnabled to loadProfile.
     */
    private MutableLiveData<String> confirmError;
    private MutableLiveData<String> deviceUrl;
    private MutableLiveData<String> enableError;
    private MutableLiveData<String> tfaSecret;
    private MutableLiveData<Boolean> tfaEnabled;
    private MutableLiveData<String> profileError;
    private MutableLiveData<String> disableError;
    private MutableLiveData<String> disableSuccess;

    public UserSettingViewModel(MainRepository repository) {
        super();
        this.repository = repository;
        confirmError = new MutableLiveData<String>();
        deviceUrl = new MutableLiveData<String>();
        enableError = new MutableLiveData<String>();
        tfaSecret = new MutableLiveData<String>();
        tfaEnabled = new MutableLiveData<Boolean>();
        profileError = new MutableLiveData<String>();
        disableError = new MutableLiveData<String>();
        disableSuccess = new MutableLiveData<String>();
    }

    public final void loadProfile() {
        repository.getDefaultProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // t.getMessage() can be null, so observers may receive a null error.
                UserSettingViewModel.this.getProfileError().postValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                // A missing body is reported before success is checked, so a successful status
                // with no body still counts as an error.
                if (res.getBody() == null) {
                    UserSettingViewModel.this.getProfileError().setValue(App.getInstance().getString(R.string.undefined_error));
                    return;
                }
                if (!res.isSuccess()) {
                    // The key is checked for both absence and JSON null because getAsString on a
                    // JsonNull throws.
                    if (res.getBody().get("message") != null && !res.getBody().get("message").isJsonNull()) {
                        UserSettingViewModel.this.getProfileError().setValue(res.getBody().get("message").getAsString());
                        return;
                    }
                    UserSettingViewModel.this.getProfileError().setValue(App.getInstance().getString(R.string.undefined_error));
                    return;
                }
                // The "profile" object is parsed with App's createGson and saved to the session
                // before tfaEnabled is posted, so an observer reacting to the flag reads the new
                // user.
                User user = App.getInstance().createGson().fromJson(res.getBody().getAsJsonObject("profile"), User.class);
                App.getInstance().getUserSession().saveUser(user);
                UserSettingViewModel.this.getTfaEnabled().postValue(user.getOptions().getTfa());
            }
        });
    }

    /**
     * Resource-wrapped results for the anti-phishing flow, each filled only by post.
     */
    private final MutableLiveData<Resource<AntiPhishingResponse>> antiPhishing = new MutableLiveData<>();
    private final MutableLiveData<Resource<OtpResponse>> otpRequest = new MutableLiveData<>();
    private final MutableLiveData<Resource<OtpResponse>> createAntiPhishing = new MutableLiveData<>();

    public final MutableLiveData<Resource<AntiPhishingResponse>> getAntiPhishing() {
        return antiPhishing;
    }

    public final MutableLiveData<Resource<OtpResponse>> getOtpRequest() {
        return otpRequest;
    }

    public final MutableLiveData<Resource<OtpResponse>> getCreateAntiPhishing() {
        return createAntiPhishing;
    }

    /** Reads the anti-phishing code; an error with code NotFound means none is set yet. */
    public final void loadAntiPhishing() {
        post(antiPhishing, repository.getAntiPhishing(), AntiPhishingResponse.class);
    }

    /** Sends the one-time code that confirms setting the anti-phishing code. */
    public final void requestOtp() {
        HashMap<String, String> body = new HashMap<>();
        // "usage" tells the server which action the one-time code is for.
        body.put("usage", "anti_phishing_code");
        post(otpRequest, repository.requestOtp(body), OtpResponse.class);
    }

    public final void createAntiPhishing(String code, String otpCode) {
        // AntiPhishingRequest takes the one-time code first and the new code second, the reverse
        // of this method's parameters.
        post(createAntiPhishing, repository.setAntiPhishing(new AntiPhishingRequest(otpCode, code)), OtpResponse.class);
    }

    /**
     * Posts Loading, then Success with the parsed body, or Error with the server's message, the
     * HTTP status, its error code ("code") and detail.
     */
    private <T> void post(MutableLiveData<Resource<T>> target, Call<JsonObject> call, Class<T> type) {
        // Loading is set synchronously before the request starts. This must therefore be called on
        // the main thread, and observers see Loading before any result.
        target.setValue(Resource.Loading.INSTANCE);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure has no HTTP status, so 0 is used. String.valueOf turns a
                // null message into the text "null".
                target.postValue(new Resource.Error<>(String.valueOf(t.getMessage()), 0, null, null, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                JsonObject body = res.getBody();
                // Success needs both a body and a successful status. A successful status with no
                // body falls through to Error, with the HTTP reason phrase as the message.
                if (body != null && res.isSuccess()) {
                    target.setValue(new Resource.Success<>(App.getInstance().getGson().fromJson(body, type)));
                    return;
                }
                // Example: a body {"message":"Invalid OTP","code":"InvalidOtp"} with a
                // getHttpCode() of 400 gives Error("Invalid OTP", 400, "InvalidOtp", null, null).
                // With no body, the message falls back to response.message().
                target.setValue(new Resource.Error<>(text(body, "message", response.message()), res.getHttpCode(),
                        text(body, "code", null), text(body, "detail", null), null));
            }
        });
    }

    /**
     * Returns fallback when body is null, the key is absent or its value is JSON null. Otherwise
     * getAsString reads the value, which throws for a JSON object.
     */
    private static String text(JsonObject body, String key, String fallback) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : fallback;
    }

    public final MutableLiveData<String> getDisableError() {
        return this.disableError;
    }

    public final MutableLiveData<String> getDisableSuccess() {
        return this.disableSuccess;
    }

    public final MutableLiveData<String> getEnableError() {
        return this.enableError;
    }

    public final MutableLiveData<String> getConfirmError() {
        return this.confirmError;
    }

    public final MutableLiveData<String> getDeviceUrl() {
        return this.deviceUrl;
    }

    public final MutableLiveData<String> getTfaSecret() {
        return this.tfaSecret;
    }

    public final MutableLiveData<String> getProfileError() {
        return this.profileError;
    }

    public final MutableLiveData<Boolean> getTfaEnabled() {
        return this.tfaEnabled;
    }

    /**
     * Sends the request through repository.disableTfa. On success it posts the literal "SUCCESS"
     * and then reloads the profile, so tfaEnabled reflects the new state.
     */
    public final void disableTfa(HashMap<String, Integer> reqBody) {
        repository.disableTfa(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UserSettingViewModel.this.getDisableError().postValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.getBody() == null) {
                    UserSettingViewModel.this.getDisableError().setValue(App.getInstance().getString(R.string.undefined_error));
                    return;
                }
                if (!res.isSuccess()) {
                    if (res.getBody().get("message") != null && !res.getBody().get("message").isJsonNull()) {
                        UserSettingViewModel.this.getDisableError().setValue(res.getBody().get("message").getAsString());
                        return;
                    }
                    UserSettingViewModel.this.getDisableError().setValue(App.getInstance().getString(R.string.undefined_error));
                    return;
                }
                // The success flag is posted before loadProfile starts, so observers learn of
                // success without waiting for the reload.
                UserSettingViewModel.this.getDisableSuccess().postValue("SUCCESS");
                UserSettingViewModel.this.loadProfile();
            }
        });
    }

    /**
     * Sends tfaEnabel through repository.confirmTfa. On success the whole response body is posted
     * to tfaSecret as JSON text, so observers must parse it themselves.
     */
    public final void enableTfa(TFAEnabel tfaEnabel) {
        repository.confirmTfa(tfaEnabel).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UserSettingViewModel.this.getEnableError().postValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.getBody() == null) {
                    UserSettingViewModel.this.getEnableError().setValue(App.getInstance().getString(R.string.undefined_error));
                    return;
                }
                JsonObject body = res.getBody();
                if (!res.isSuccess()) {
                    if (body.get("message") != null && !body.get("message").isJsonNull()) {
                        UserSettingViewModel.this.getEnableError().setValue(body.get("message").getAsString());
                        return;
                    }
                    UserSettingViewModel.this.getEnableError().setValue(App.getInstance().getString(R.string.undefined_error));
                    return;
                }
                UserSettingViewModel.this.getTfaSecret().postValue(body.toString());
            }
        });
    }

    /**
     * Sends the request through repository.requestTfa. On success with a "device" object, the
     * device id is stored in the session and its configUrl is posted to deviceUrl.
     */
    public final void confirmTfa(TFAEnabelConfirm tfaEnabelConfirm) {
        repository.requestTfa(tfaEnabelConfirm).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UserSettingViewModel.this.getConfirmError().postValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.getBody() == null) {
                    UserSettingViewModel.this.getConfirmError().setValue(App.getInstance().getString(R.string.undefined_error));
                    return;
                }
                JsonObject body = res.getBody();
                if (!res.isSuccess()) {
                    if (body.get("message") != null && !body.get("message").isJsonNull()) {
                        UserSettingViewModel.this.getConfirmError().setValue(body.get("message").getAsString());
                        return;
                    }
                    UserSettingViewModel.this.getConfirmError().setValue(App.getInstance().getString(R.string.undefined_error));
                    return;
                }
                // With no "device" object, or a null one, a success posts nothing, so observers
                // get no signal. A present device must carry "id" and "configUrl", since a missing
                // key makes getAsString throw NullPointerException.
                if (body.get("device") != null && !body.get("device").isJsonNull()) {
                    // The id is saved before the URL is posted, so a screen reacting to deviceUrl
                    // finds it in the session.
                    App.getInstance().getUserSession().setTfaDeviceId(body.getAsJsonObject("device").get("id").getAsString());
                    UserSettingViewModel.this.getDeviceUrl().postValue(body.getAsJsonObject("device").get("configUrl").getAsString());
                }
            }
        });
    }
}
