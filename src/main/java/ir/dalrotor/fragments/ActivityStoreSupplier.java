package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.z0;

import k.e0.c.a;
import k.e0.d.m_2;

/**
 * Looks up the store through fragment.X1() on each c() call, not once at construction.
 */
public final class ActivityStoreSupplier extends m_2<z0> implements a<z0> {
    final Fragment fragment;

    @Override
    public final z0 c() {
        z0 store = this.fragment.X1().v();
        return store;
    }

    public ActivityStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
