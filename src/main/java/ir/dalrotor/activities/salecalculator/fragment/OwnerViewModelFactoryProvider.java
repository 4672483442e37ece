/*
 * Picks the ViewModel factory for an owner-scoped lazy. It uses the owner's default factory when
 * the owner implements HasDefaultViewModelProviderFactory and returns non-null. Otherwise it uses
 * the fragment's default factory, which for a Hilt fragment is the Hilt-aware one.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Lazy $owner$delegate;


    @Override
    public final ViewModelProvider.Factory invoke() {
        // getValue resolves the owner on first use; later calls reuse it.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) $owner$delegate.getValue());
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        ViewModelProvider.Factory factory;
        // The assignment inside the condition means a non-null owner factory is kept and the
        // fragment's is not consulted.
        if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        return factory;
    }

    public OwnerViewModelFactoryProvider(Fragment fragment, Lazy $owner$delegate) {
        super(0);
        this.fragment = fragment;
        this.$owner$delegate = $owner$delegate;
    }
}
