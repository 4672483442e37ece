/*
 * Gives screens one access point to the app-wide API service returned by
 * App.getInstance().getSessionStore(). Two loaders, captcha and acceptable types, share a pattern.
 * Each posts Idle, enqueues a Retrofit call, and then posts a Success or Failure Result into its
 * own MutableLiveData. That LiveData is exposed read-only through a getter. The other methods only
 * build and return a Call without running it, so the caller decides whether to enqueue it or
 * execute it.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.result.Result;
import ir.dalrotor.models.AntiPhishingRequest;
import ir.dalrotor.models.Captcha;
import ir.dalrotor.models.TFAEnabel;
import ir.dalrotor.models.TFAEnabelConfirm;
import ir.dalrotor.utils.ErrorMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainRepository {
    /**
     * Latest captcha load result. It is written only by loadCaptcha and its callbacks, through
     * postValue, so Retrofit callback threads can update it.
     */
    private final MutableLiveData<Result<Captcha>> captchaState;
    private final MutableLiveData<Result<List<String>>> acceptableTypes;

    /**
     * Posts Idle before the request so observers can show a loading state. The outcome arrives
     * later on the same LiveData.
     */
    public final void loadCaptcha() {
        captchaState.postValue(Result.Idle.INSTANCE);

        App.getInstance()
                .getSessionStore().getCaptchaKey()
                .enqueue(new Callback<JsonObject>(){

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // Status code 0 marks a failure with no HTTP response, such as a
                        // connection error. The message text comes from ErrorMessages and depends
                        // on the throwable.
                        MainRepository.getCaptchaLiveData(MainRepository.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        ApiResponse apiResponse = new ApiResponse(response);
                        if (apiResponse.isSuccessful()) {
                            // A successful body is expected to contain a "captcha" object, which
                            // Gson maps onto Captcha.
                            JsonObject captchaJson = apiResponse.getBody().get("captcha").getAsJsonObject();
                            Captcha captcha = new Gson().fromJson(captchaJson, Captcha.class);
                            getCaptchaLiveData(MainRepository.this).postValue(new Result.Success(captcha));
                        } else {
                            MutableLiveData state = MainRepository.getCaptchaLiveData(MainRepository.this);
                            int statusCode = apiResponse.getHttpCode();
                            // Any non-success response gets the generic localized request-failed
                            // text. Only the HTTP status code is kept from the response.
                            String message = App.getInstance().getString(R.string.request_faild);
                            Intrinsics.checkNotNullExpressionValue(message, "get().getString(R.string.request_faild)");
                            state.postValue(new Result.Failure(statusCode, message, null, 4, null));
                        }
                    }
                });
    }

    public final LiveData<Result<Captcha>> getCaptcha() {
        return captchaState;
    }

    public final LiveData<Result<List<String>>> getAcceptableTypes() {
        return acceptableTypes;
    }

    /**
     * Sends device_id to selectCaptcha and reports the resulting list through acceptableTypes.
     * Observers see Idle first, then Success or Failure.
     */
    public final void loadAcceptableTypes(String device_id) {
        Intrinsics.checkNotNullParameter(device_id, "device_id");
        acceptableTypes.postValue(Result.Idle.INSTANCE);
        App.getInstance()
                .getSessionStore().selectCaptcha(device_id)
                .enqueue(new Callback<JsonObject>(){

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        MainRepository.getAcceptableTypesLiveData(MainRepository.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        ApiResponse apiResponse = new ApiResponse(response);
                        // Both a successful HTTP result and an "acceptableTypes" key are required.
                        // A 200 response without the key falls to the else branch and becomes a
                        // Failure with status 200.
                        if (apiResponse.isSuccessful() && apiResponse.getBody().get("acceptableTypes") != null) {
                            // The TypeToken supplies the full generic List type, so the array is
                            // built as a list of strings. The app's own Gson from createGson is
                            // used, not a plain new Gson.
                            List list = (List)(App.getInstance().createGson().fromJson(apiResponse.getBody().get("acceptableTypes"), (new StringListTypeToken()).getType()));
                            getAcceptableTypesLiveData(MainRepository.this).postValue(new Result.Success(list));
                        } else {
                            MutableLiveData state = MainRepository.getAcceptableTypesLiveData(MainRepository.this);
                            int statusCode = apiResponse.getHttpCode();
                            String message = App.getInstance().getString(R.string.request_faild);
                            Intrinsics.checkNotNullExpressionValue(message, "get().getString(R.string.request_faild)");
                            state.postValue(new Result.Failure(statusCode, message, null, 4, null));
                        }
                    }
                });
    }

    /**
     * Returns an unexecuted Call. A Retrofit Call can be executed or enqueued only once, so
     * callers must clone it to retry.
     */
    public final Call<JsonObject> authGoogle(String otp, HashMap<String, String> requestBody) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        return App.getInstance()
                .getSessionStore().authGoogle(otp, requestBody);
    }

    public final Call<JsonObject> login(String otp, Map<String, String> requestBody) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        return App.getInstance()
                .getSessionStore().login(otp, requestBody);
    }

    public final Call<JsonObject> getProfile(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        return App.getInstance()
                .getSessionStore().getProfile(Intrinsics.stringPlus("token ", token));
    }

    public final Call<JsonObject> registerUser(HashMap<String, String> requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        return App.getInstance()
                .getSessionStore().registerUser(requestBody);
    }

    public final Call<JsonObject> getAntiPhishing() {
        return App.getInstance().getSessionStore().getAntiPhishing();
    }

    public final Call<JsonObject> setAntiPhishing(AntiPhishingRequest request) {
        return App.getInstance().getSessionStore().setAntiPhishing(request);
    }

    public final Call<JsonObject> requestOtp(HashMap<String, String> requestBody) {
        return App.getInstance().getSessionStore().submitOtpRequest(requestBody);
    }

    public final Call<JsonObject> disableTfa(HashMap<String, Integer> requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        return App.getInstance()
                .getSessionStore().disableTfa(requestBody);
    }

    public final Call<JsonObject> confirmTfa(TFAEnabel tfaEnabel) {
        Intrinsics.checkNotNullParameter(tfaEnabel, "tfaEnabel");
        return App.getInstance()
                .getSessionStore().confirmTfa(tfaEnabel);
    }

    public final Call<JsonObject> requestTfa(TFAEnabelConfirm tfaEnabelConfirm) {
        Intrinsics.checkNotNullParameter(tfaEnabelConfirm, "tfaEnabelConfirm");
        return App.getInstance()
                .getSessionStore().requestTfa(tfaEnabelConfirm);
    }

    /**
     * Uses the no-argument getProfile overload, so no token is passed from here.
     */
    public final Call<JsonObject> getDefaultProfile() {
        return App.getInstance()
                .getSessionStore().getProfile();
    }

    /**
     * Static accessor that lets the anonymous callbacks reach the mutable captcha state behind the
     * read-only getCaptcha view.
     */
    public static final MutableLiveData<Result<Captcha>> getCaptchaLiveData(MainRepository repository) {
        return repository.captchaState;
    }

    public static final MutableLiveData<Result<List<String>>> getAcceptableTypesLiveData(MainRepository repository) {
        return repository.acceptableTypes;
    }

    /**
     * Creates both state holders here, so the getters never return null, even before any load has
     * been called.
     */
    public MainRepository() {
        captchaState = new MutableLiveData<Result<Captcha>>();
        new MutableLiveData();
        acceptableTypes = new MutableLiveData<Result<List<String>>>();
    }

}
