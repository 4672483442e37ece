/*
 * Creates a referral code for a chosen friend share and publishes the outcome through a LiveData
 * of Result. The constructor captures the shared API service. createReferralCode posts Idle, sends
 * the share as a string field, and then posts the raw JSON body as Success or a Failure. The
 * failure carries the HTTP code and a referral-specific message, or code 0 when no response
 * arrived.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReferalRepository {

    private ApiService apiService;

    /**
     * Holds the latest referral creation outcome. It is updated with postValue from Retrofit
     * callbacks.
     */
    private final MutableLiveData<Result<JsonObject>> _state;

    public final LiveData<Result<JsonObject>> getState() {
        return _state;
    }

    /**
     * Each call posts Idle first, and any earlier result on the same LiveData is replaced when the
     * new response arrives.
     */
    public final void createReferralCode(int friendShare) {
        _state.postValue(Result.Idle.INSTANCE);
        Map<String, String> requestBody = new HashMap<>();
        // The share is sent as text, so 30 becomes "30". No range check is applied here.
        requestBody.put("friendShare", String.valueOf(friendShare));
        apiService.addReferralLink(requestBody).enqueue(new Callback<JsonObject>(){

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Code 0 marks a failure with no HTTP response, with a message built from the
                // throwable.
                ReferalRepository.this._state.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccessful()) {

                    MutableLiveData state = ReferalRepository.this._state;
                    JsonObject body = apiResponse.getBody();
                    state.postValue(new Result.Success(body));
                } else {
                    MutableLiveData state = ReferalRepository.this._state;
                    int statusCode = apiResponse.getHttpCode();
                    // Unlike the generic request-failed text elsewhere, failures here use a
                    // referral-specific localized message.
                    String message = App.getInstance().getString(R.string.error_creating_referral_code);
                    Intrinsics.checkNotNullExpressionValue(message, "get().getString(R.string\u2026r_creating_referral_code)");
                    state.postValue(new Result.Failure(statusCode, message, null, 4, null));
                }
            }
        });

    }

    /**
     * Static accessor that gives direct write access to the state exposed read-only by getState.
     */
    public static final MutableLiveData<Result<JsonObject>> getMutableState(ReferalRepository repository) {
        return repository._state;
    }

    /**
     * Captures the API service from the app's session store once. All later referral requests
     * reuse it.
     */
    public ReferalRepository() {
        _state = new MutableLiveData<Result<JsonObject>>();
        ApiService it = App.getInstance().getSessionStore();
        Intrinsics.checkNotNullExpressionValue(it, "get().apiService");
        this.apiService = it;
    }

}
