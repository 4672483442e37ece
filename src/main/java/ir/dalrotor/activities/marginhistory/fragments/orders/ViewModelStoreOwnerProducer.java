/*
 * Gives the view model lazy the hosting activity's ViewModelStore, so view models obtained through
 * it live as long as the activity and are shared with anything else using that store.
 */
package ir.dalrotor.activities.marginhistory.fragments.orders;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Fragment fragment;

    public ViewModelStoreOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException if this runs before the fragment is
        // attached.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore,
                "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
