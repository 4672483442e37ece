package ir.dalrotor.activities.salecalculator.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import gk.Function0;

import hk.Lambda;

import uj.Lazy;

public final class ViewModelStoreFromOwnerProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy $owner$delegate;

    public ViewModelStoreFromOwnerProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store comes from the owner held by $owner$delegate, which is the fragment when built
        // by CalcLiquidFragment.
        ViewModelStore viewModelStore = FragmentViewModelLazyKt.a(this.$owner$delegate).getViewModelStore();
        return viewModelStore;
    }
}
