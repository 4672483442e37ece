package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0;

import k.e0.c.a;
import k.e0.d.m_2;

/**
 * Reads the factory through fragment.X1() on each c() call, paired with ActivityStoreSupplier's
 * store.
 */
public final class ViewModelFactorySupplier extends m_2<x0.b> implements a<x0.b> {
    final Fragment fragment;

    @Override
    public final x0.b c() {
        x0.b factory = this.fragment.X1().t();
        return factory;
    }

    public ViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
