/*
 * Returns the host activity's default ViewModel factory. Paired with
 * FragmentViewModelStoreProvider, it makes a ViewModel activity-scoped, as for marketViewModel.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;


    public FragmentViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Evaluated on invoke, so the fragment must be attached by then or requireActivity throws.
        ViewModelProvider.Factory viewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return viewModelProviderFactory;
    }
}
