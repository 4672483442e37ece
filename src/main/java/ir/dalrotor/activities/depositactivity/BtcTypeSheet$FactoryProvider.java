package ir.dalrotor.activities.depositactivity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import gk.a_2;

import hk.k_2;
import hk.l;

public final class BtcTypeSheet$FactoryProvider extends l<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final Fragment fragment;

    public BtcTypeSheet$FactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Uses the activity's default factory, matching the activity-scoped store supplied alongside
     * it.
     */
    @Override // gk.a_2
    public final ViewModelProvider.Factory d() {
        ViewModelProvider.Factory factory = this.fragment.p2().v();
        k_2.g(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
