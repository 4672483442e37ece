package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;

import k.e0.c.a;
import k.e0.d.m_2;

/**
 * Owner producer for the view model. It always returns the fragment it was built with.
 */
public final class ReceiveGiftCardFragment$d extends m_2<Fragment> implements a<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment c() {
        return fragment;
    }

    public ReceiveGiftCardFragment$d(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
