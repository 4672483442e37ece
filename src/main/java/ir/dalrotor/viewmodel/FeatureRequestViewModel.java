/*
 * Bridges feature screens to the FeatureViewModel repository through two cached LiveData streams
 * and two pass-through actions; reading a stream makes no request.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.result.Result;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.repository.FeatureViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FeatureRequestViewModel extends ViewModel {
    /**
     * getPendingFeatures is backed by getFetchFeatureData and getFeatures by getSubmitFeatureData.
     */
    private final Lazy featureLiveData$delegate = LazyKt.lazy(() -> getRepository().getFetchFeatureData());
    private final Lazy featuresLiveData$delegate = LazyKt.lazy(() -> getRepository().getSubmitFeatureData());
    private final FeatureViewModel repository;

    public FeatureRequestViewModel(FeatureViewModel repository) {
        super();
        this.repository = repository;
    }

    public final FeatureViewModel getRepository() {
        return this.repository;
    }

    public final LiveData<Result<BaseModelFeature<FeatureRequest>>> getPendingFeatures() {
        return (LiveData) this.featureLiveData$delegate.getValue();
    }

    public final LiveData<Result<BaseModelFeature<FeatureRequest>>> getFeatures() {
        return (LiveData) this.featuresLiveData$delegate.getValue();
    }

    /**
     * submitFeature calls repository.fetchFeature and voteFeature calls repository.submitFeature;
     * because the names here and in the repository differ, trace each caller by the repository
     * method that actually runs.
     */
    public final void submitFeature(String feature) {
        this.repository.fetchFeature(feature);
    }

    public final void voteFeature(String feature) {
        this.repository.submitFeature(feature);
    }
}
