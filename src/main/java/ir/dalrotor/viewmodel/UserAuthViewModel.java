/*
 * Drives the sign-in screens: it starts authentication calls on a MainRepository and routes each
 * reply to a LiveData the UI observes. sendOtp registers the user and yields either a token event
 * or an error text. verifyOtp and verifyOtpWithParams post the raw ApiResponse after saving any
 * returned device id. verifyToken fetches the profile, stores the user and reports success or
 * failure as a one-time event. Captcha and option lists come from repository LiveData resolved
 * lazily, and pageIndex is a plain int the UI keeps here.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.models.Captcha;
import ir.dalrotor.models.User;
import ir.dalrotor.repository.MainRepository;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.OneTimeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserAuthViewModel extends ViewModel {
    /**
     * Network failures from verifyOtp and sendOtp land here as the Throwable's message, which can
     * be null.
     */
    private MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Set to the registration key, wrapped in a OneTimeEvent, when sendOtp succeeds.
     */
    private MutableLiveData<OneTimeEvent<String>> tokenEventLiveData = new MutableLiveData<>();
    /**
     * sendOtp writes its chosen error text here when the reply is not successful, not into
     * errorLiveData.
     */
    private MutableLiveData<String> tokenLiveData = new MutableLiveData<>();
    private final MainRepository repository;
    private final Lazy captchaLiveData;
    private final Lazy optionsLiveData;
    /**
     * Receives every verifyOtp and verifyOtpWithParams reply, successful or not, so observers get
     * no separate signal for a refused reply.
     */
    private MutableLiveData<ApiResponse> responseLiveData = new MutableLiveData<>();
    /**
     * verifyOtpWithParams reports network failures here rather than in errorLiveData.
     */
    private MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    /**
     * Carries verifyToken's outcome; TRUE is posted only after the user has been stored.
     */
    private MutableLiveData<OneTimeEvent<Boolean>> successLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> captchaVerifiedLiveData = new MutableLiveData<>();

    /**
     * Starts at 0. Only setPageIndex changes it, and nothing here observes it.
     */
    private int pageIndex = 0;

    public UserAuthViewModel(MainRepository mainRepository) {
        Intrinsics.checkNotNullParameter(mainRepository, "repository");
        this.repository = mainRepository;
        this.captchaLiveData = LazyKt.lazy(new CaptchaSource());
        this.optionsLiveData = LazyKt.lazy(new OptionsSource());
    }

    public final void resendCaptcha() {
        this.repository.loadCaptcha();
    }

    public final LiveData<Result<Captcha>> getCaptcha() {
        return (LiveData) this.captchaLiveData.getValue();
    }

    public final LiveData<Result<List<String>>> getOptions() {
        return (LiveData) this.optionsLiveData.getValue();
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    public final MutableLiveData<String> getMessage() {
        return messageLiveData;
    }

    public final MutableLiveData<ApiResponse> getResponse() {
        return responseLiveData;
    }

    public final void verifyToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        // A network failure and a refused reply both end as FALSE with no message, so the UI
        // cannot tell one from the other.
        this.repository.getProfile(token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                UserAuthViewModel.this.getSuccess().setValue(new OneTimeEvent<>(Boolean.FALSE));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccessful()) {
                    UserAuthViewModel.this.getSuccess().setValue(new OneTimeEvent<>(Boolean.FALSE));
                    return;
                }
                // The body's "profile" object is mapped to User with the app-wide Gson and saved
                // before TRUE is posted, so a success observer can read the user from preferences.
                User user = App.getInstance().getGson().fromJson(apiResponse.getBody().getAsJsonObject("profile"), User.class);
                App.getInstance().getPreferences().setUser(user);
                UserAuthViewModel.this.getSuccess().setValue(new OneTimeEvent<>(Boolean.TRUE));
            }
        });
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final MutableLiveData<OneTimeEvent<Boolean>> getSuccess() {
        return successLiveData;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return errorLiveData;
    }

    public final MutableLiveData<OneTimeEvent<String>> getTokenEvent() {
        return tokenEventLiveData;
    }

    public final MutableLiveData<String> getTokenLiveData() {
        return tokenLiveData;
    }

    public final MainRepository getRepository() {
        return repository;
    }

    public final void verifyOtp(String otp, HashMap<String, String> requestBody) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        // Each callback ends in one LiveData update: errorMessage on failure, response on any
        // reply.
        this.repository.authGoogle(otp, requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                UserAuthViewModel.this.getErrorMessage().setValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                // The id is saved before the setValue below, so observers of response already find
                // it in preferences. The save is skipped when the body or its "device" member is
                // absent.
                if (apiResponse.getBody() != null && apiResponse.getBody().get("device") != null) {
                    App.getInstance().getPreferences().setDeviceId(apiResponse.getBody().get("device").getAsString());
                }
                UserAuthViewModel.this.getResponse().setValue(apiResponse);
            }
        });
    }

    public final void verifyOtpWithParams(String otp, Map<String, String> requestBody) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        // Follows the same flow as verifyOtp, but goes through repository.login with a Map body
        // and sends failures to message instead of errorMessage.
        this.repository.login(otp, requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                UserAuthViewModel.this.getMessage().setValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.getBody() != null && apiResponse.getBody().get("device") != null) {
                    App.getInstance().getPreferences().setDeviceId(apiResponse.getBody().get("device").getAsString());
                }
                UserAuthViewModel.this.getResponse().setValue(apiResponse);
            }
        });
    }

    public final void logoutDevice(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "device_id");
        // Passes the device id to repository.loadAcceptableTypes and returns nothing.
        this.repository.loadAcceptableTypes(deviceId);
    }

    public final void sendOtp(HashMap<String, String> requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        // A refused reply becomes one error string on tokenLiveData, a successful one becomes the
        // "key" string on tokenEvent, and a network failure goes to errorMessage.
        this.repository.registerUser(requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                UserAuthViewModel.this.getErrorMessage().setValue(t.getMessage());
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                if (!apiResponse.isSuccessful()) {
                    // Field errors first, the whole body as fallback; non-field errors take precedence
                    JsonArray errors = apiResponse.getBody().getAsJsonArray("email");
                    // getAsJsonArray gives null when the member is absent, and that null moves the
                    // lookup on to the next key.
                    if (errors == null) {
                        errors = apiResponse.getBody().getAsJsonArray("password1");
                    }
                    String message;
                    if (errors == null) {
                        message = apiResponse.getBody().toString();
                        Intrinsics.checkNotNullExpressionValue(message, "res.body.toString()");
                    } else {
                        // Only the first message in the array is used; any later ones are dropped.
                        message = errors.get(0).getAsString();
                        Intrinsics.checkNotNullExpressionValue(message, "jMsg[0].asString");
                    }
                    // Example: the body {"password1":["too short"],"non_field_errors":["bad"]} has
                    // no "email", so password1 gives "too short", and this check then replaces it
                    // with "bad". A body with none of the three keys is sent as its whole JSON
                    // text.
                    if (apiResponse.getBody().get("non_field_errors") != null) {
                        message = apiResponse.getBody().getAsJsonArray("non_field_errors").get(0).getAsString();
                        Intrinsics.checkNotNullExpressionValue(message, "jMsg[0].asString");
                    }
                    UserAuthViewModel.this.getTokenLiveData().setValue(message);
                    return;
                }
                // The "key" string is read from the success body and wrapped in a OneTimeEvent.
                UserAuthViewModel.this.getTokenEvent().setValue(new OneTimeEvent<>(apiResponse.getBody().get("key").getAsString()));
            }
        });
    }

    public final void setPageIndex(int i) {
        this.pageIndex = i;
    }

    final class CaptchaSource extends Lambda<LiveData<Result<Captcha>>> implements Function0<LiveData<Result<Captcha>>> {
        CaptchaSource() {
            super(0);
        }

        public final LiveData<Result<Captcha>> invoke() {
            // Starts a captcha load on the first getCaptcha, before returning the repository's
            // captcha LiveData; later reloads come only from resendCaptcha.
            UserAuthViewModel.this.getRepository().loadCaptcha();
            return UserAuthViewModel.this.getRepository().getCaptcha();
        }
    }

    final class OptionsSource extends Lambda<LiveData<Result<List<String>>>> implements Function0<LiveData<Result<List<String>>>> {
        OptionsSource() {
            super(0);
        }

        public final LiveData<Result<List<String>>> invoke() {
            // getOptions exposes the repository's acceptable-types LiveData without starting a
            // load. The only call to loadAcceptableTypes in this class is in logoutDevice.
            return UserAuthViewModel.this.getRepository().getAcceptableTypes();
        }
    }
}
