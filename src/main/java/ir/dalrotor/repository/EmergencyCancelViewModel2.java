/*
 * Runs two account actions over the API and reports each one through its own LiveData of Result.
 * emergencyCancel enqueues activateEmergencyCancel, and cancelWithdraws enqueues getEmergencyCode.
 * Both post Idle first, then Failure or Success once the callback runs. The callbacks write
 * through static accessors because the fields are private. A third LiveData of
 * CancelWithdrawsResponse is created and exposed as well.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.models.emergencycancel.CancelWithdrawsResponse;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EmergencyCancelViewModel2 {
    /**
     * Receives results of cancelWithdraws. Despite its name, it carries EmergencyCancelResponse
     * values.
     */
    private final MutableLiveData<Result<EmergencyCancelResponse>> cancelWithdrawsLiveData;
    private final MutableLiveData<Result<EmergencyCancelResponse>> emergencyCancelLiveData;
    /**
     * Exposed through getCancelWithdrawsResult. No method shown here posts to it.
     */
    private final MutableLiveData<Result<CancelWithdrawsResponse>> cancelWithdrawsResultLiveData;
    /**
     * Assigned once in the constructor from the App's shared API service.
     */
    private ApiService apiService;

    public final LiveData<Result<EmergencyCancelResponse>> getEmergencyCancelData() {
        return this.emergencyCancelLiveData;
    }

    public final LiveData<Result<CancelWithdrawsResponse>> getCancelWithdrawsResult() {
        return this.cancelWithdrawsResultLiveData;
    }

    public static final MutableLiveData getEmergencyCancelLiveData(EmergencyCancelViewModel2 emergencyCancelViewModel2) {
        return emergencyCancelViewModel2.emergencyCancelLiveData;
    }

    public final LiveData<Result<EmergencyCancelResponse>> getCancelWithdrawsData() {
        return this.cancelWithdrawsLiveData;
    }

    public final void emergencyCancel() {
        // Posting Idle replaces any earlier result before the request starts, so an observer does
        // not act on a stale Success or Failure.
        this.emergencyCancelLiveData.postValue(Result.Idle.INSTANCE);
        this.apiService.activateEmergencyCancel().enqueue(new Callback<EmergencyCancelResponse>() {

            @Override
            public void onResponse(Call<EmergencyCancelResponse> call, Response<EmergencyCancelResponse> response) {
                // A non-2xx response posts the HTTP status code and the response's reason message
                // rather than a localized string.
                if (!response.isSuccessful()) {
                    MutableLiveData mutableLiveData = EmergencyCancelViewModel2.getEmergencyCancelLiveData(EmergencyCancelViewModel2.this);
                    int code = response.code();
                    String message = response.message();
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                MutableLiveData mutableLiveData = EmergencyCancelViewModel2.getEmergencyCancelLiveData(EmergencyCancelViewModel2.this);
                EmergencyCancelResponse body = response.body();
                // An empty body on a successful response throws NullPointerException inside the
                // callback, and nothing is posted.
                Objects.requireNonNull(body);
                mutableLiveData.postValue(new Result.Success<>(body));
            }

            @Override
            public void onFailure(Call<EmergencyCancelResponse> call, Throwable throwable) {
                // A network or parsing failure has no HTTP response, so 0 takes the place of the
                // status code.
                EmergencyCancelViewModel2.getEmergencyCancelLiveData(EmergencyCancelViewModel2.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(throwable), null, 4, null));
            }
        });
    }

    /**
     * Same flow as emergencyCancel, but it calls getEmergencyCode and writes to
     * cancelWithdrawsLiveData.
     */
    public final void cancelWithdraws() {
        this.cancelWithdrawsLiveData.postValue(Result.Idle.INSTANCE);
        this.apiService.getEmergencyCode().enqueue(new Callback<EmergencyCancelResponse>() {

            @Override
            public void onResponse(Call<EmergencyCancelResponse> call, Response<EmergencyCancelResponse> response) {
                if (!response.isSuccessful()) {
                    MutableLiveData mutableLiveData = EmergencyCancelViewModel2.getCancelWithdrawsLiveData(EmergencyCancelViewModel2.this);
                    int code = response.code();
                    String message = response.message();
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                MutableLiveData mutableLiveData = EmergencyCancelViewModel2.getCancelWithdrawsLiveData(EmergencyCancelViewModel2.this);
                EmergencyCancelResponse body = response.body();
                // As in emergencyCancel, a null body throws here instead of posting.
                Objects.requireNonNull(body);
                mutableLiveData.postValue(new Result.Success<>(body));
            }

            @Override
            public void onFailure(Call<EmergencyCancelResponse> call, Throwable throwable) {
                EmergencyCancelViewModel2.getCancelWithdrawsLiveData(EmergencyCancelViewModel2.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(throwable), null, 4, null));
            }
        });
    }

    public static final MutableLiveData getCancelWithdrawsLiveData(EmergencyCancelViewModel2 emergencyCancelViewModel2) {
        return emergencyCancelViewModel2.cancelWithdrawsLiveData;
    }

    /**
     * All three LiveData start empty, so observers get nothing until a call posts Idle.
     */
    public EmergencyCancelViewModel2() {
        this.cancelWithdrawsLiveData = new MutableLiveData<>();
        this.emergencyCancelLiveData = new MutableLiveData<>();
        this.cancelWithdrawsResultLiveData = new MutableLiveData<>();
        ApiService apiService = App.getInstance().getApiService();
        this.apiService = apiService;
    }

}
