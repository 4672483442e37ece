package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import gk.Function0;

import hk.Intrinsics;
import hk.Lambda;

import uj.Lazy;

/**
 * Takes the store from the owner behind $owner$delegate. The fragment builds that owner from
 * itself, so the details view model is scoped to this fragment's own store.
 */
public final class DetailsViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy $owner$delegate;

    public DetailsViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = FragmentViewModelLazyKt.a(this.$owner$delegate).D();
        Intrinsics.g(store, "owner.viewModelStore");
        return store;
    }
}
