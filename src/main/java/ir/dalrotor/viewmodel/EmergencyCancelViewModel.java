/*
 * Exposes three result streams from EmergencyCancelViewModel2 and two actions that start
 * repository calls. Each stream is fetched from the repository once, on first read, and cached;
 * unlike some other view models, reading a stream never starts a request.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.result.Result;
import ir.dalrotor.models.emergencycancel.CancelWithdrawsResponse;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.repository.EmergencyCancelViewModel2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EmergencyCancelViewModel extends ViewModel {
    /**
     * getCancelResponse reads getCancelWithdrawsData yet is typed as EmergencyCancelResponse,
     * while getCancelWithdrawsResponse reads getCancelWithdrawsResult as CancelWithdrawsResponse;
     * the two similarly named repository getters back different streams.
     */
    private final Lazy cancelResponseLiveData$delegate = LazyKt.lazy(() -> getRepository().getCancelWithdrawsData());
    private final Lazy emergencyResponseLiveData$delegate = LazyKt.lazy(() -> getRepository().getEmergencyCancelData());
    private final Lazy cancelWithdrawsLiveData$delegate = LazyKt.lazy(() -> getRepository().getCancelWithdrawsResult());
    private final EmergencyCancelViewModel2 repository;

    public EmergencyCancelViewModel(EmergencyCancelViewModel2 repository) {
        super();
        this.repository = repository;
    }

    public final EmergencyCancelViewModel2 getRepository() {
        return this.repository;
    }

    public final LiveData<Result<EmergencyCancelResponse>> getEmergencyResponse() {
        return (LiveData) this.emergencyResponseLiveData$delegate.getValue();
    }

    public final LiveData<Result<EmergencyCancelResponse>> getCancelResponse() {
        return (LiveData) this.cancelResponseLiveData$delegate.getValue();
    }

    public final LiveData<Result<CancelWithdrawsResponse>> getCancelWithdrawsResponse() {
        return (LiveData) this.cancelWithdrawsLiveData$delegate.getValue();
    }

    /**
     * Calls emergencyCancel and returns nothing; any outcome arrives through the repository's
     * streams.
     */
    public final void cancelEmergency() {
        this.repository.emergencyCancel();
    }

    /**
     * Calls cancelWithdraws; like cancelEmergency it has no parameters and no return value.
     */
    public final void requestCancelWithdraws() {
        this.repository.cancelWithdraws();
    }
}
