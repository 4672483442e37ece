/*
 * Picks the CreationExtras for a ViewModel tied to a lazily resolved owner. It tries the optional
 * producer's result first, then the owner's default extras, then CreationExtras.Empty, so it never
 * returns null.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class OwnerCreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Lazy ownerLazy;
    public OwnerCreationExtrasSupplier(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }

    @NotNull
    @Override
    public final CreationExtras invoke() {
        CreationExtras $v$;
        Function0 function0 = this.extrasProducer;
        CreationExtras it = function0 != null ? (CreationExtras) function0.invoke() : null;
        // Reached when there is no producer or the producer returns null. The owner is the
        // ViewModelStoreOwner returned by FragmentViewModelLazyKt.a for ownerLazy. If that owner
        // is not a HasDefaultViewModelProviderFactory, or its default extras are null, the result
        // is the empty extras.
        if (it == null) {
            ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerLazy);
            HasDefaultViewModelProviderFactory it2 = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            CreationExtras defaultViewModelCreationExtras = it2 != null ? it2.getDefaultViewModelCreationExtras() : null;
            $v$ = defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
        } else {
            $v$ = it;
        }
        return $v$;
    }
}
