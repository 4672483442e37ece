/*
 * Resolves CreationExtras for an owner-scoped ViewModel. It tries the producer's extras first,
 * then the owner's default extras if the owner implements HasDefaultViewModelProviderFactory.
 * Otherwise it returns CreationExtras.Empty, so the result is never null.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final Lazy $owner$delegate;


    public OwnerCreationExtrasProvider(Function0 $extrasProducer, Lazy $owner$delegate) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.$owner$delegate = $owner$delegate;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        // A missing producer, or one returning null, falls through to the owner lookup.
        if ($extrasProducer != null) {
            extras = (CreationExtras) $extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // Reading the owner through the lazy delegate resolves it if no earlier access has.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a($owner$delegate);
        HasDefaultViewModelProviderFactory factoryOwner;
        // An owner without default-factory support yields no extras here and ends at Empty.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }

        // Empty replaces null so callers always receive an extras object.
        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
