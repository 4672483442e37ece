/*
 * Wraps DepthViewModel2: getDepth takes the repository's depth LiveData once and caches it, and
 * loadDepth asks the repository to fetch depth for a src and dst pair, with results arriving on
 * that same stream.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.result.Result;
import ir.dalrotor.models.Depth;
import ir.dalrotor.repository.DepthViewModel2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DepthViewModel extends ViewModel {
    /**
     * Declared before repository, yet it works because the lambda runs only on the first getDepth
     * call.
     */
    private final Lazy depthLiveData$delegate = LazyKt.lazy(() -> getRepository().getDepth());
    private final DepthViewModel2 repository;

    public DepthViewModel(DepthViewModel2 repository) {
        super();
        this.repository = repository;
    }

    public final DepthViewModel2 getRepository() {
        return this.repository;
    }

    public final LiveData<Result<Depth>> getDepth() {
        return (LiveData) this.depthLiveData$delegate.getValue();
    }

    public final void loadDepth(String src, String dst) {
        this.repository.fetchDepth(src, dst);
    }
}
