/*
 * Zero-argument lambda returning the host activity's ViewModelStore, so a ViewModel kept there is
 * shared with the activity rather than scoped to this fragment.
 */
package ir.dalrotor.activities.depositactivity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BtcTypeSheet$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public BtcTypeSheet$ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // gk.a_2
    public final ViewModelStore invoke() {
        // requireActivity throws IllegalStateException before attachment, so this must not run
        // earlier.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
