/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner. Wrapped in a lazy, it
 * resolves the owner once for the store and factory suppliers, and a producer that returns a
 * non-owner fails here with ClassCastException.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class OwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 ownerProducer;
    public OwnerSupplier(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @NotNull
    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
