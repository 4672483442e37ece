/*
 * Supplies the ViewModelStore for the lazily created GiftViewModel by calling ownerProducer and
 * reading the owner's store.
 */
package ir.dalrotor.fragments.gift;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiveGiftCardFragment$ViewModelStoreProvider extends Lambda<androidx.lifecycle.ViewModelStore> implements Function0<androidx.lifecycle.ViewModelStore> {
    final Function0 ownerProducer;

    @Override
    public final androidx.lifecycle.ViewModelStore invoke() {
        // The owner must implement ViewModelStoreOwner, or this cast throws ClassCastException. A
        // null store then fails the not-null check.
        androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ReceiveGiftCardFragment$ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.ownerProducer = function0;
    }
}
