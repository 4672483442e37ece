/*
 * Returns the ViewModel store of the lazily resolved owner, so ViewModels live exactly as long as
 * that owner; in CalcTargetPriceFragment, this is the fragment.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy $owner$delegate;


    public OwnerViewModelStoreProvider(Lazy $owner$delegate) {
        super(0);
        this.$owner$delegate = $owner$delegate;
    }

    @Override
    public final ViewModelStore invoke() {
        // Resolves the owner on first use; the cast throws ClassCastException if the lazy holds
        // another type.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) $owner$delegate.getValue()).getViewModelStore();
        return viewModelStore;
    }
}
