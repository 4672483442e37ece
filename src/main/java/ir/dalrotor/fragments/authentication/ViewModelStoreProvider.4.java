/*
 * Zero-argument function that yields the view-model store of whatever owner its producer returns.
 */
package ir.dalrotor.fragments.authentication;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 $ownerProducer;

    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner; a Fragment is one.
        ViewModelStore v = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        return v;
    }
}
