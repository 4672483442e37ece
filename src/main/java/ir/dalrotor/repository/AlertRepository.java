/*
 * Sends price-alert requests (create, list, delete) through the app's ApiService and reports each
 * outcome on its own LiveData. Each call first posts Idle, then one Failure or Success when the
 * Retrofit callback runs. Callers start a request with createAlert, fetchAlerts or deleteAlert and
 * observe the matching getter. Failures carry the HTTP code, or 0 when no response arrived. In
 * deleteAlert the list position takes that slot instead.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.models.Alert;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;
import ir.dalrotor.utils.OneTimeEvent;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AlertRepository {
    private ApiService apiService;
    private final MutableLiveData<Result<Alert>> alertLiveData;
    private final MutableLiveData<Result<ArrayList<Alert>>> alertListLiveData;
    /**
     * Wrapped in OneTimeEvent. The Integer is the list position passed to deleteAlert, not an
     * alert id.
     */
    private final MutableLiveData<OneTimeEvent<Result<Integer>>> alertIdLiveData;

    public AlertRepository() {
        ApiService apiService = App.get().getApiService();
        Intrinsics.checkNotNullExpressionValue(apiService, "get().apiService");
        this.apiService = apiService;
        alertLiveData = new MutableLiveData<>();
        alertListLiveData = new MutableLiveData<>();
        alertIdLiveData = new MutableLiveData<>();
    }

    public final void createAlert(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Idle tells observers a request is in flight before any answer arrives. postValue is used
        // so the callbacks below can publish from any thread.
        alertLiveData.postValue(Result.Idle.INSTANCE);
        apiService.createPriceAlert(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // No HTTP response exists here, so the code slot is 0 and the message is built
                // from the throwable.
                alertLiveData.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse res = new ApiResponse(response);
                // A forbidden response is checked before the general success test, so it gets the
                // too-many-requests text instead of the server's error text.
                if (res.isForbidden()) {
                    alertLiveData.postValue(new Result.Failure(res.getHttpCode(), App.get().getString(R.string.too_many_requests), null, 4, null));
                    return;
                }
                if (!res.isSuccess()) {
                    alertLiveData.postValue(new Result.Failure(res.getHttpCode(), App.get().getError(res, R.string.request_faild), null, 4, null));
                    return;
                }

                JsonObject body = res.getBody();
                // The created alert sits under the "alert" key of the body and is mapped to Alert
                // with Gson.
                JsonObject json = body.get("alert").getAsJsonObject();
                Alert alert = new Gson().fromJson(json, Alert.class);
                alertLiveData.postValue(new Result.Success<Alert>(alert));
            }
        });
    }

    public final void fetchAlerts() {
        alertListLiveData.postValue(Result.Idle.INSTANCE);
        apiService.getPriceAlerts().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // As in createAlert, a transport failure has no status, so 0 fills the code slot.
                alertListLiveData.postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse res = new ApiResponse(response);
                if (res.isForbidden()) {
                    alertListLiveData.postValue(new Result.Failure(res.getHttpCode(), App.get().getString(R.string.too_many_requests), null, 4, null));
                    return;
                }
                if (!res.isSuccess()) {
                    alertListLiveData.postValue(new Result.Failure(res.getHttpCode(), App.get().getError(res, R.string.request_faild), null, 4, null));
                    return;
                }
                // Handle feature unavailable
                if (res.getCode().equals("FeatureUnavailable")) {
                    // The code string itself becomes the failure message and the HTTP code is
                    // kept, so observers can match on it instead of on localized text.
                    alertListLiveData.postValue(new Result.Failure(res.getHttpCode(), res.getCode(), null, 4, null));
                    return;
                }


                JsonObject body = res.getBody();
                JsonArray jsonAlertList = body.get("alerts").getAsJsonArray();
                // AlertListType supplies the element type. Without it, Gson could not know to
                // build Alert objects for the array items.
                ArrayList<Alert> alerts = new Gson().fromJson(jsonAlertList, new AlertListType().getType());
                alertListLiveData.postValue(new Result.Success<>(alerts));
            }
        });
    }

    public final LiveData<Result<ArrayList<Alert>>> getAlertListData() {
        return alertListLiveData;
    }

    /**
     * position is not sent to the server. It is only echoed back in the result so the caller can
     * update that row. The server sees only alert_id.
     */
    public final void deleteAlert(String alert_id, int position) {
        Intrinsics.checkNotNullParameter(alert_id, "alert_id");
        alertIdLiveData.postValue(new OneTimeEvent<>(Result.Idle.INSTANCE));
        apiService.deletePriceAlert(alert_id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // position replaces the HTTP code here, so even a failure identifies its row. For
                // example, a failed delete at position 3 posts Failure(3, message, ...).
                alertIdLiveData.postValue(new OneTimeEvent<>(new Result.Failure(position, ErrorMessages.getErrorMessage(t), null, 4, null)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ApiResponse res = new ApiResponse(response);
                if (res.isForbidden()) {
                    alertIdLiveData.postValue(new OneTimeEvent<>(new Result.Failure(position, App.get().getString(R.string.too_many_requests), null, 4, null)));
                    return;
                }
                if (!res.isSuccess()) {
                    alertIdLiveData.postValue(new OneTimeEvent<>(new Result.Failure(position, App.get().getError(res, R.string.request_faild), null, 4, null)));
                    return;
                }

                // Success carries the same position. No body is read.
                alertIdLiveData.postValue(new OneTimeEvent<>(new Result.Success<>(position)));
            }
        });
    }

    public final LiveData<OneTimeEvent<Result<Integer>>> getAlertIdData() {
        return alertIdLiveData;
    }

    public final LiveData<Result<Alert>> getAlertData() {
        return alertLiveData;
    }
}
