/*
 * Supplies the host activity's ViewModelStore, so a view model created through it lives as long as
 * the activity and is shared by fragments that use that store.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TerminatedViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public TerminatedViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;

    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity() throws IllegalStateException when the fragment is detached at lookup
        // time.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

}
