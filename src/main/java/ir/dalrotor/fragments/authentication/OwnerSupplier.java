/*
 * Adapts a zero-argument producer into a lambda that returns a ViewModelStoreOwner, used as the
 * source for the correction sheet's owner lazy.
 */
package ir.dalrotor.fragments.authentication;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 ownerProducer;

    public OwnerSupplier(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // The cast throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
