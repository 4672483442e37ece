/*
 * Supplies the hosting activity's ViewModelStore as a zero-argument function, so view models
 * created through it are shared with the activity and with other fragments using the same store.
 */
package ir.dalrotor.fragments.bottom_sheets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Fragment fragment;


    @Override
    public final ViewModelStore invoke() {
        // Throws IllegalStateException when the fragment has no activity, so the lazy view model
        // must be resolved only after attach.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
