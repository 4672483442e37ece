/*
 * Fetches the version document from a fixed endpoint and publishes the outcome through LiveData as
 * a Result: Idle when a fetch starts, then Success with the JSON body or Failure with a code and
 * message. The API service is taken from the App singleton once, in the constructor.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionViewModel {
    private final MutableLiveData<Result<JsonObject>> mutableResult = new MutableLiveData<>();
    private ApiService apiService;

    public final LiveData<Result<JsonObject>> getResult() {
        return mutableResult;
    }

    public VersionViewModel() {
        ApiService service = App.get().getApiService();
        Intrinsics.checkNotNullExpressionValue(service, "get().apiService");
        this.apiService = service;
    }

    public final void fetchVersion() {
        // postValue is used throughout, so a fetch can start from any thread; if the reply is
        // posted before the main thread delivers Idle, observers may see only the later value.
        mutableResult.postValue(Result.Idle.INSTANCE);
        this.apiService.fetchFromEndpoint("https://testnet.exchange.example/api/version.json").enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // No HTTP response exists on this path, so 0 takes the place of the status code.
                VersionViewModel.this.mutableResult.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    VersionViewModel.this.mutableResult.postValue(new Result.Success(apiResponse.getBody()));
                    return;
                }
                int httpCode = apiResponse.getHttpCode();
                // Any non-success response gets the same generic failure text; the server's body
                // is not read.
                String message = App.get().getString(R.string.request_faild);
                Intrinsics.checkNotNullExpressionValue(message, "get().getString(R.string.request_faild)");
                VersionViewModel.this.mutableResult.postValue(new Result.Failure(httpCode, message, null, 4, null));
            }
        });
    }
}
