/*
 * Hands the host activity's default ViewModel factory to a view-model lazy, so the view model is
 * built as the activity would build it.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the factory through fragment.requireActivity() on each invoke() call, paired with
 * ActivityStoreSupplier's store.
 */
public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity() throws IllegalStateException if the fragment is not attached when this
        // is called.
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }

    public ViewModelFactorySupplier(Fragment fragment) {
        // Arity 0 matches Function0's no-argument invoke().
        super(0);
        this.fragment = fragment;
    }
}
