/*
 * Sends feature requests through the API and reports each outcome as a Result in one of two
 * LiveData. fetchFeature enqueues addFeatureRequest and writes to the fetch LiveData.
 * submitFeature enqueues getFeatureRequestStatus and writes to the submit LiveData. Each posts
 * Idle, then Failure with the HTTP code or 0, or Success with the non-null body.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.result.Result;
import ir.dalrotor.utils.ErrorMessages;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeatureViewModel {
    /**
     * Carries results of fetchFeature, which calls addFeatureRequest.
     */
    private final MutableLiveData<Result<BaseModelFeature<FeatureRequest>>> fetchFeatureLiveData;
    /**
     * Carries results of submitFeature, which calls getFeatureRequestStatus.
     */
    private final MutableLiveData<Result<BaseModelFeature<FeatureRequest>>> submitFeatureLiveData;
    private ApiService apiService;

    public final LiveData<Result<BaseModelFeature<FeatureRequest>>> getFetchFeatureData() {
        return this.fetchFeatureLiveData;
    }

    public final void fetchFeature(String feature) {
        // Idle replaces any earlier result before the request starts, so observers can reset
        // before the new outcome arrives.
        this.fetchFeatureLiveData.postValue(Result.Idle.INSTANCE);
        this.apiService.addFeatureRequest(feature).enqueue(new Callback<BaseModelFeature<FeatureRequest>>() {

            @Override
            public void onResponse(Call<BaseModelFeature<FeatureRequest>> call, Response<BaseModelFeature<FeatureRequest>> response) {
                // A non-2xx response posts the status code and the HTTP reason message.
                if (!response.isSuccessful()) {
                    MutableLiveData mutableLiveData = FeatureViewModel.getFetchFeatureLiveData(FeatureViewModel.this);
                    int code = response.code();
                    String message = response.message();
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                MutableLiveData mutableLiveData = FeatureViewModel.getFetchFeatureLiveData(FeatureViewModel.this);
                BaseModelFeature<FeatureRequest> body = response.body();
                // A successful response with an empty body throws NullPointerException here, and
                // nothing is posted.
                Objects.requireNonNull(body);
                mutableLiveData.postValue(new Result.Success<>(body));
            }

            @Override
            public void onFailure(Call<BaseModelFeature<FeatureRequest>> call, Throwable throwable) {
                // Without an HTTP response, 0 takes the place of the status code. The message
                // comes from the throwable.
                FeatureViewModel.getFetchFeatureLiveData(FeatureViewModel.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(throwable), null, 4, null));
            }
        });
    }

    /**
     * Static accessors give the anonymous callbacks access to the private LiveData fields.
     */
    public static final MutableLiveData getFetchFeatureLiveData(FeatureViewModel featureViewModel) {
        return featureViewModel.fetchFeatureLiveData;
    }

    public static final MutableLiveData getSubmitFeatureLiveData(FeatureViewModel featureViewModel) {
        return featureViewModel.submitFeatureLiveData;
    }

    /**
     * Same flow as fetchFeature, but through getFeatureRequestStatus and the submit LiveData.
     */
    public final void submitFeature(String feature) {
        this.submitFeatureLiveData.postValue(Result.Idle.INSTANCE);
        this.apiService.getFeatureRequestStatus(feature).enqueue(new Callback<BaseModelFeature<FeatureRequest>>() {

            @Override
            public void onResponse(Call<BaseModelFeature<FeatureRequest>> call, Response<BaseModelFeature<FeatureRequest>> response) {
                if (!response.isSuccessful()) {
                    MutableLiveData mutableLiveData = FeatureViewModel.getSubmitFeatureLiveData(FeatureViewModel.this);
                    int code = response.code();
                    String message = response.message();
                    mutableLiveData.postValue(new Result.Failure(code, message, null, 4, null));
                    return;
                }
                MutableLiveData mutableLiveData = FeatureViewModel.getSubmitFeatureLiveData(FeatureViewModel.this);
                BaseModelFeature<FeatureRequest> body = response.body();
                Objects.requireNonNull(body);
                mutableLiveData.postValue(new Result.Success<>(body));
            }

            @Override
            public void onFailure(Call<BaseModelFeature<FeatureRequest>> call, Throwable throwable) {
                // Network or conversion failures post code 0 with a message derived from the
                // throwable.
                FeatureViewModel.getSubmitFeatureLiveData(FeatureViewModel.this).postValue(new Result.Failure(0, ErrorMessages.getErrorMessage(throwable), null, 4, null));
            }
        });
    }

    public final LiveData<Result<BaseModelFeature<FeatureRequest>>> getSubmitFeatureData() {
        return this.submitFeatureLiveData;
    }

    /**
     * Both LiveData start empty. The API service is taken once from the App.
     */
    public FeatureViewModel() {
        this.fetchFeatureLiveData = new MutableLiveData<>();
        this.submitFeatureLiveData = new MutableLiveData<>();
        ApiService apiService = App.getInstance().getApiService();
        this.apiService = apiService;
    }

}
