/*
 * Supplies the CreationExtras used when the news view model is created. An explicit producer wins
 * if it yields non-null extras. Otherwise the owner's default extras are used, and
 * CreationExtras.Empty is the last fallback.
 */
package ir.dalrotor.activities.notifcenter.fragments;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewsFragment$CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    /**
     * The same owner lazy is shared with the store and factory providers, so all three resolve one
     * owner.
     */
    final Lazy $owner$delegate;

    public NewsFragment$CreationExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.$extrasProducer = function0;
        this.$owner$delegate = lazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.$extrasProducer;
        // The producer is optional: NewsFragment passes null, so this branch is skipped there.
        if (function0 != null && (creationExtras = (CreationExtras) function0.invoke()) != null) {
            return creationExtras;
        }
        ViewModelStoreOwner ownerOf = FragmentViewModelLazyKt.a(this.$owner$delegate);
        // Owners that do not implement HasDefaultViewModelProviderFactory skip straight to the
        // empty extras.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf : null;
        if (hasDefaultViewModelProviderFactory != null) {
            CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
