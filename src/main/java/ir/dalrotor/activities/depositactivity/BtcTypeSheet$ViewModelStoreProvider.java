package ir.dalrotor.activities.depositactivity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import gk.a_2;

import hk.k_2;
import hk.l;

public final class BtcTypeSheet$ViewModelStoreProvider extends l<ViewModelStore> implements a_2<ViewModelStore> {
    final Fragment fragment;

    public BtcTypeSheet$ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Takes the host activity's store, so the view model is shared with the activity rather than
     * scoped to this sheet.
     */
    @Override // gk.a_2
    public final ViewModelStore d() {
        ViewModelStore viewModelStore = this.fragment.p2().D();
        k_2.g(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
