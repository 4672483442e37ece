/*
 * Supplies the factory for a fragment's lazy ViewModel by taking the host activity's default
 * factory, so ViewModels are built as the activity would build them.
 */
package ir.dalrotor.fragments.bottom_sheets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    @NonNull
    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws if the fragment is not attached, so invoke must run while it is.
        ViewModelProvider.Factory providerFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return providerFactory;
    }

    public FactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
