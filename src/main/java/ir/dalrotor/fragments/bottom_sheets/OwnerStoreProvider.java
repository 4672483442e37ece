/*
 * Supplies the host activity's ViewModelStore for a fragment's lazy ViewModel, so the ViewModel is
 * kept for the activity's lifetime rather than the fragment's.
 */
package ir.dalrotor.fragments.bottom_sheets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    @NonNull
    @Override
    public final ViewModelStore invoke() {
        // Throws through requireActivity when the fragment is not attached.
        ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
        return store;
    }

    public OwnerStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
