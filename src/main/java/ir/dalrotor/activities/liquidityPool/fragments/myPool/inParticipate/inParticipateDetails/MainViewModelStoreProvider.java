package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the store through the captured fragment's requireActivity() only when invoked. Construction just keeps
 * the fragment, so it can be built before the fragment is attached.
 */
public final class MainViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_activityViewModels;

    public MainViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.$this_activityViewModels.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
