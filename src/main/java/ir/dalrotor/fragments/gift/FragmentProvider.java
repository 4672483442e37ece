package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;

import k.e0.c.a;
import k.e0.d.m_2;

/**
 * Always returns the fragment it was given. It serves as the owner producer for both the store and
 * factory providers.
 */
public final class FragmentProvider extends m_2<Fragment> implements a<Fragment> {
    final Fragment $this_viewModels;

    public FragmentProvider(Fragment fragment) {
        super(0);
        $this_viewModels = fragment;
    }

    @Override
    public final Fragment c() {
        return $this_viewModels;
    }
}
