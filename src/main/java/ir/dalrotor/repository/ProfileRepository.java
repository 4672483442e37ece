/*
 * Loads the current user's profile and publishes the result as a LiveData of Result. The API
 * service is captured once in the constructor. loadProfile then posts Idle, enqueues getProfile,
 * and posts either the raw JSON body as Success or a Failure with the HTTP code. Observers watch
 * getState, and the static getMutableState exposes the writable holder.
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

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileRepository {

    /**
     * Set once in the constructor from the app's shared session store. It is reused for every
     * profile load.
     */
    private ApiService apiService;
    private final MutableLiveData<Result<JsonObject>> _state;

    public ProfileRepository() {
        _state = new MutableLiveData<Result<JsonObject>>();
        ApiService it = App.getInstance().getSessionStore();
        Intrinsics.checkNotNullExpressionValue(it, "get().apiService");
        this.apiService = it;
    }

    public final LiveData<Result<JsonObject>> getState() {
        return _state;

    }

    public final void loadProfile() {
        // Idle is posted before the call so observers can show progress until the response
        // arrives.
        _state.postValue(Result.Idle.INSTANCE);
        apiService.getProfile().enqueue(new Callback<JsonObject>(){

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Status 0 means no HTTP response was received. The message is derived from the
                // throwable by ErrorMessages.
                ProfileRepository.this._state.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                // On success the whole JSON body is passed through unparsed, so consumers read
                // profile fields themselves.
                if (apiResponse.isSuccessful()) {

                    MutableLiveData state = ProfileRepository.this._state;
                    JsonObject body = apiResponse.getBody();
                    state.postValue(new Result.Success(body));
                } else {
                    MutableLiveData state = ProfileRepository.this._state;
                    int statusCode = apiResponse.getHttpCode();
                    // Non-success responses keep only the status code and use the generic
                    // localized request-failed text.
                    String message = App.getInstance().getString(R.string.request_faild);
                    Intrinsics.checkNotNullExpressionValue(message, "get().getString(R.string.request_faild)");
                    state.postValue(new Result.Failure(statusCode, message, null, 4, null));
                }
            }
        });

    }

    /**
     * Static accessor that returns the writable LiveData behind the read-only getState.
     */
    public static final MutableLiveData<Result<JsonObject>> getMutableState(ProfileRepository repository) {
        return repository._state;
    }

}
