/*
 * Returns the ViewModelStore of the owner held in a shared lazy, resolving that owner on first
 * call. In CalcLiquidFragment the owner is the fragment, so the calculator view model is kept in
 * the fragment's own store rather than the activity's.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class ViewModelStoreFromOwnerProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy $owner$delegate;

    public ViewModelStoreFromOwnerProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
