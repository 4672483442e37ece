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

/**
 * Price alert requests, each publishing an idle state first and then exactly one success or
 * failure.
 */
public final class AlertRepository {
    private ApiService apiService;
    private final MutableLiveData<Result<Alert>> alertLiveData;
    private final MutableLiveData<Result<ArrayList<Alert>>> alertListLiveData;
    private final MutableLiveData<OneTimeEvent<Result<Integer>>> alertIdLiveData;

    public AlertRepository() {
        ApiService apiService = App.get().getApiService();
        Intrinsics.f(apiService, "get().apiService");
        this.apiService = apiService;
        alertLiveData = new MutableLiveData<>();
        alertListLiveData = new MutableLiveData<>();
        alertIdLiveData = new MutableLiveData<>();
    }

    public final void createAlert(Map<String, String> params) {
        Intrinsics.g(params, "params");
        // Idle is published before the call, so observers drop the previous result.
        alertLiveData.setValue(Result.Idle.INSTANCE);
        apiService.createPriceAlert(params).W(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.g(call, "call");
                Intrinsics.g(t, "t");
                // Status 0 marks a transport failure with no HTTP answer.
                alertLiveData.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.g(call, "call");
                Intrinsics.g(response, "response");
                ApiResponse res = new ApiResponse(response);
                // Forbidden is checked before general failure so it gets the rate-limit message.
                if (res.isForbidden()) {
                    alertLiveData.setValue(new Result.Failure(res.getStatusCode(), App.get().getString(R.string.too_many_requests), null, 4, null));
                    return;
                }
                if (!res.isSuccess()) {
                    alertLiveData.setValue(new Result.Failure(res.getStatusCode(), App.get().getError(res, R.string.request_faild), null, 4, null));
                    return;
                }

                JsonObject body = res.getBody();
                JsonObject json = body.w("alert").j();
                Alert alert = new Gson().g(json, Alert.class);
                alertLiveData.setValue(new Result.Success<Alert>(alert));
            }
        });
    }

    public final void fetchAlerts() {
        alertListLiveData.setValue(Result.Idle.INSTANCE);
        apiService.getPriceAlerts().W(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.g(call, "call");
                Intrinsics.g(t, "t");
                alertListLiveData.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null, 4, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.g(call, "call");
                Intrinsics.g(response, "response");
                ApiResponse res = new ApiResponse(response);
                if (res.isForbidden()) {
                    alertListLiveData.setValue(new Result.Failure(res.getStatusCode(), App.get().getString(R.string.too_many_requests), null, 4, null));
                    return;
                }
                if (!res.isSuccess()) {
                    alertListLiveData.setValue(new Result.Failure(res.getStatusCode(), App.get().getError(res, R.string.request_faild), null, 4, null));
                    return;
                }
                // Handle feature unavailable
                if (res.getCode().equals("FeatureUnavailable")) {
                    alertListLiveData.setValue(new Result.Failure(res.getStatusCode(), res.getCode(), null, 4, null));
                    return;
                }


                JsonObject body = res.getBody();
                JsonArray jsonAlertList = body.w("alerts").i();
                ArrayList<Alert> alerts = new Gson().h(jsonAlertList, new AlertListType().e());
                alertListLiveData.setValue(new Result.Success<>(alerts));
            }
        });
    }

    public final LiveData<Result<ArrayList<Alert>>> getAlertListData() {
        return alertListLiveData;
    }

    public final void deleteAlert(String alert_id, int position) {
        Intrinsics.g(alert_id, "alert_id");
        alertIdLiveData.setValue(new OneTimeEvent<>(Result.Idle.INSTANCE));
        apiService.deletePriceAlert(alert_id).W(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Intrinsics.g(call, "call");
                Intrinsics.g(t, "t");
                // The list position goes where a status code would, so the observer can tell which
                // row failed.
                alertIdLiveData.setValue(new OneTimeEvent<>(new Result.Failure(position, ErrorMessages.getErrorMessage(t), null, 4, null)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Intrinsics.g(call, "call");
                Intrinsics.g(response, "response");
                ApiResponse res = new ApiResponse(response);
                if (res.isForbidden()) {
                    alertIdLiveData.setValue(new OneTimeEvent<>(new Result.Failure(position, App.get().getString(R.string.too_many_requests), null, 4, null)));
                    return;
                }
                if (!res.isSuccess()) {
                    alertIdLiveData.setValue(new OneTimeEvent<>(new Result.Failure(position, App.get().getError(res, R.string.request_faild), null, 4, null)));
                    return;
                }

                // Success carries the position of the deleted row, not the server body.
                alertIdLiveData.setValue(new OneTimeEvent<>(new Result.Success<>(position)));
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
