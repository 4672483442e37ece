/*
 * Supplies the ViewModelStore for a lazy view model lookup by asking the producer for its owner on
 * each call.
 */
package ir.dalrotor.fragments.authentication;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Function0 producer;
    public ViewModelStoreSupplier(Function0 producer) {
        super(0);
        this.producer = producer;
    }

    /**
     * The cast throws ClassCastException if the producer returns something that is not a
     * ViewModelStoreOwner.
     */
    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.producer.invoke()).getViewModelStore();
    }
}
