package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Looks up the store through fragment.requireActivity() on each invoke() call, not once at
 * construction.
 */
public final class ActivityStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }

    public ActivityStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
