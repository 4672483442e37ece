package ir.dalrotor.changemobile.ui.fragments;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the store each time it is invoked, from whatever owner the producer returns. The cast
 * throws if that owner is not a ViewModelStoreOwner.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        ownerProducer = function0;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner ownerViewModel = (ViewModelStoreOwner) ownerProducer.invoke();
        ViewModelStore store = ownerViewModel.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
