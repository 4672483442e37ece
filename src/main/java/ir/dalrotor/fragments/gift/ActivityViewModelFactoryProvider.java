package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0;

import k.e0.c.a;
import k.e0.d.l_2;
import k.e0.d.m_2;

/**
 * Like ActivityViewModelStoreProvider, this reads X1().t() on every c() call, so nothing is cached
 * here.
 */
public final class ActivityViewModelFactoryProvider extends m_2<x0.b> implements a<x0.b> {
    final Fragment $this_activityViewModels;

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        $this_activityViewModels = fragment;
    }

    @Override
    public final x0.b c() {
        x0.b defaultViewModelProviderFactory = $this_activityViewModels.X1().t();
        l_2.f(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
