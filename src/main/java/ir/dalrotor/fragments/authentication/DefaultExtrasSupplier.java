/*
 * Supplies the CreationExtras for a lazily created view model. It prefers extras from an optional
 * producer and otherwise consults the owner delegate.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final Lazy $owner$delegate;

    public DefaultExtrasSupplier(Function0 function0, Lazy lazy) {
        // super(0) records that this lambda takes zero arguments.
        super(0);
        this.$extrasProducer = function0;
        this.$owner$delegate = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        CreationExtras creationExtras2;
        Function0 factoryPromise = this.$extrasProducer;
        // A null producer and a producer that returns null both fall through to the owner, so
        // supplying a producer never removes the default path.
        if (!(factoryPromise == null || (creationExtras2 = (CreationExtras) factoryPromise.invoke()) == null)) {
            return creationExtras2;
        }
        // Falls back to the owner's default extras, then to empty extras
        ViewModelStoreOwner ownerOf = FragmentViewModelLazyKt.a(this.$owner$delegate);
        // An owner that does not implement HasDefaultViewModelProviderFactory is treated the same
        // as one with no default extras.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf : null;
        if (!(hasDefaultViewModelProviderFactory == null || (creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()) == null)) {
            return creationExtras;
        }
        // The result is never null: for example, when the producer is absent and the owner offers
        // nothing, Empty.INSTANCE is returned.
        return CreationExtras.Empty.INSTANCE;
    }
}
