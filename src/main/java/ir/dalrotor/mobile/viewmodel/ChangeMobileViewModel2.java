/*
 * Runs the three network steps of a mobile-number change: submitting the new number, asking for a
 * new code, and verifying a code. Each step posts Idle to its own event, enqueues one ApiService
 * call, and then posts either Success with the response body or Failure with a status code and a
 * message. HTTP errors take their message from getErrorMessage, and transport errors use
 * ErrorMessages with code 0. Callers observe the three LiveData getters; none of the steps depends
 * on another one having run first.
 */
package ir.dalrotor.mobile.viewmodel;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppUtils;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;
import ir.dalrotor.utils.SingleLiveEvent;

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangeMobileViewModel2 {

    /**
     * There is one event per step, so results from overlapping calls of different steps never
     * overwrite each other.
     */
    private final SingleLiveEvent<Result<BaseModelChangeMobile>> mobileResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Result<BaseModelChangeMobile>> otpResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Result<BaseModelChangeMobile>> resendResult = new SingleLiveEvent<>();
    private ApiService apiService  ;


    public ChangeMobileViewModel2() {
        // The service comes from the App singleton, so the app must be initialised before this
        // class is constructed.
        apiService = App.get().getApiService();
    }

    public final void changeMobile(String mobile) {

        // Idle is set before the call is enqueued, so observers always receive it ahead of that
        // call's Success or Failure.
        mobileResult.setValue(Result.Idle.INSTANCE);

        apiService.getProfileEdit(mobile).enqueue(new Callback<BaseModelChangeMobile>() {
            @Override
            public void onResponse(Call<BaseModelChangeMobile> call, Response<BaseModelChangeMobile> response) {
                // These callbacks call setValue directly, which relies on Retrofit's default
                // Android executor running them on the main thread.
                if (!response.isSuccessful()) {
                    mobileResult.setValue(new Result.Failure(response.code(), getErrorMessage(response), null));
                } else {
                    // A successful response with no body makes requireNonNull throw inside the
                    // callback, so no Success is posted in that case.
                    mobileResult.setValue(new Result.Success(Objects.requireNonNull(response.body())));
                }
            }

            @Override
            public void onFailure(Call<BaseModelChangeMobile> call, Throwable t) {
                // Code 0 is never an HTTP status, which separates transport failures such as
                // timeouts from server replies.
                mobileResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null));
            }
        });

    }
    public final LiveData<Result<BaseModelChangeMobile>> getMobileResult() {
        return mobileResult;
    }

    // Reads the first known error field from the JSON error body, falling back to "networkError".
    public final <T> String getErrorMessage(Response<T> errorResponse) {
        // This fallback is returned whenever the body is absent, cannot be parsed, or contains
        // none of the checked keys.
        String errorMessageToReturn = "networkError";

        try {
            ResponseBody errorBody = errorResponse.errorBody();
            Objects.requireNonNull(errorBody);
            // string() reads the error body as a whole. If parsing throws or yields null, the next
            // get throws too, and the catch below keeps the fallback.
            JsonObject myBodyErrorResponse = AppUtils.fromJson(errorBody.string(), JsonObject.class);

            // Keys are checked in a fixed priority; for {"message":"a","code":"b"} the result is
            // "b", because code is checked before message. getAsString throws on an object value,
            // which also leads to the fallback.
            if (myBodyErrorResponse.get("error") != null) {
                errorMessageToReturn = myBodyErrorResponse.get("error").getAsString();

            } else if (myBodyErrorResponse.get("code") != null) {
                errorMessageToReturn = myBodyErrorResponse.get("code").getAsString();

            } else if (myBodyErrorResponse.get("message") != null) {
                errorMessageToReturn = myBodyErrorResponse.get("message").getAsString();

            } else if (myBodyErrorResponse.get("all") != null) {
                errorMessageToReturn = myBodyErrorResponse.get("all").getAsString();

            } else if (myBodyErrorResponse.get("error") != null) {
                errorMessageToReturn = myBodyErrorResponse.get("error").getAsString();
            }
        } catch (Exception ignored) {
        }

        return errorMessageToReturn;
    }

    public final LiveData<Result<BaseModelChangeMobile>> getResendResult() {
        return resendResult;
    }

    public final LiveData<Result<BaseModelChangeMobile>> getOtpResult() {
        return otpResult;
    }

    public final void requestResend() {

        resendResult.setValue(Result.Idle.INSTANCE);

        // The literal "mobile" is the only argument sent; the new number is not passed again.
        apiService.requestOtp("mobile").enqueue(new Callback<BaseModelChangeMobile>() {
            @Override
            public void onResponse(Call<BaseModelChangeMobile> call, Response<BaseModelChangeMobile> response) {
                if (!response.isSuccessful()) {
                    resendResult.setValue(new Result.Failure(response.code(), getErrorMessage(response), null));
                } else {
                    resendResult.setValue(new Result.Success(Objects.requireNonNull(response.body())));
                }
            }

            @Override
            public void onFailure(Call<BaseModelChangeMobile> call, Throwable t) {
                resendResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null));
            }
        });

    }

    public final void verifyOtp(String otp) {

        otpResult.setValue(Result.Idle.INSTANCE);

        // The code is sent exactly as given by the caller; this method does no format or length
        // check on it.
        apiService.verifyMobileOtp(otp).enqueue(new Callback<BaseModelChangeMobile>() {
            @Override
            public void onResponse(Call<BaseModelChangeMobile> call, Response<BaseModelChangeMobile> response) {

                if (!response.isSuccessful()) {
                    otpResult.setValue(new Result.Failure(response.code(), getErrorMessage(response), null));
                } else {
                    otpResult.setValue(new Result.Success(Objects.requireNonNull(response.body())));
                }

            }

            @Override
            public void onFailure(Call<BaseModelChangeMobile> call, Throwable t) {
                otpResult.setValue(new Result.Failure(0, ErrorMessages.getErrorMessage(t), null));
            }
        });

    }


}
