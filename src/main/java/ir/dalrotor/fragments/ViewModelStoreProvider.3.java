/*
 * Returns the ViewModelStore of whatever the owner producer yields, so view models created with it
 * are scoped to that owner.
 */
package ir.dalrotor.fragments;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        // The cast throws ClassCastException when the produced object is not a
        // ViewModelStoreOwner, and the next line throws if the store is null.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 Function0) {
        super(0);
        this.ownerProducer = Function0;
    }
}
