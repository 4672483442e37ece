/*
 * Produces the ViewModelProvider.Factory for the orders fragment's view model by taking the
 * hosting activity's default factory instead of the fragment's own.
 */
package ir.dalrotor.activities.marginhistory.fragments.orders;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final Fragment fragment;

    public ViewModelFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Read on each invoke. requireActivity throws IllegalStateException when the fragment is
        // detached, so the lazy view model must be resolved while attached.
        ViewModelProvider.Factory defaultViewModelProviderFactory =
                fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory,
                "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
