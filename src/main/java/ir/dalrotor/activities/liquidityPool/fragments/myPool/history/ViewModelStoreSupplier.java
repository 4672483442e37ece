/*
 * Supplies the ViewModelStore for the history fragment's lazy ViewModel. It returns the host
 * activity's store, so the ViewModel outlives this fragment and is shared across the activity.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Requires an attached fragment; requireActivity throws otherwise.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        return viewModelStore;
    }
}
