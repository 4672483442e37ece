/*
 * Produces the CreationExtras for a view-model lazy. The caller's extras producer is tried first,
 * then the owner's default extras if it implements HasDefaultViewModelProviderFactory, and finally
 * CreationExtras.Empty, so the result is never null.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import f1.CreationExtras;

import gk.Function0;

import hk.Lambda;

import uj.Lazy;

public final class CreationExtrasFromOwnerProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * May be null, in which case only the owner defaults or Empty are used.
     */
    final Function0 $extrasProducer;
    final Lazy $owner$delegate;

    public CreationExtrasFromOwnerProvider(Function0 extrasProducer, Lazy lazy) {
        super(0);
        this.$extrasProducer = extrasProducer;
        this.$owner$delegate = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 extrasProducer = this.$extrasProducer;
        CreationExtras creationExtras = null;
        // A producer that returns null falls through to the owner defaults, just as a missing
        // producer does.
        if (extrasProducer != null) {
            CreationExtras creationExtras2 = (CreationExtras) extrasProducer.invoke();
            if (creationExtras2 != null) {
                return creationExtras2;
            }
        }
        // The owner comes from FragmentViewModelLazyKt.a applied to the shared owner lazy.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.$owner$delegate);
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            creationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // Empty replaces both a missing defaults holder and a null default.
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }
}
