package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.z0;

import k.e0.c.a;
import k.e0.d.l_2;
import k.e0.d.m_2;

/**
 * Returns X1().v() each time c() is called, rather than a value captured at construction.
 */
public final class ActivityViewModelStoreProvider extends m_2<z0> implements a<z0> {
    final Fragment $this_activityViewModels;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        $this_activityViewModels = fragment;
    }

    @Override
    public final z0 c() {
        z0 viewModelStore = $this_activityViewModels.X1().v();
        l_2.f(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
