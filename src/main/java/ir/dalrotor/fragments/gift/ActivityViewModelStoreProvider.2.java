/*
 * Supplies the ViewModelStore for the same createViewModelLazy call in
 * GiftCardReceiverInfoFragment. Each invoke reads the store from the captured fragment through
 * X1().v() and throws if that yields null, so the store is fetched lazily, at the fragment's first
 * view-model access.
 */
package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModelStore;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModelStore = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$this_activityViewModelStore.X1().v();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
