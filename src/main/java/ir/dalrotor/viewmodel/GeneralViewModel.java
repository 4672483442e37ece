/*
 * Holds one cached JsonObject stream from VersionViewModel and one action that starts a repository
 * request.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import ir.dalrotor.result.Result;
import ir.dalrotor.repository.VersionViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GeneralViewModel extends ViewModel {
    private final Lazy userLiveData$delegate = LazyKt.lazy(() -> getRepository().getResult());
    private final VersionViewModel repository;

    public GeneralViewModel(VersionViewModel repository) {
        super();
        this.repository = repository;
    }

    public final VersionViewModel getRepository() {
        return this.repository;
    }

    public final LiveData<Result<JsonObject>> getUser() {
        return (LiveData) this.userLiveData$delegate.getValue();
    }

    /**
     * Only calls repository.fetchVersion; it clears no state held in this class, and any effect
     * comes from the repository.
     */
    public final void logout() {
        this.repository.fetchVersion();
    }
}
