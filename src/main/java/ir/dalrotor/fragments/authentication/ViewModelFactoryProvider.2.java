/*
 * Produces the factory that createViewModelLazy uses to build the view model: it asks the owner
 * producer for the store owner and reads that owner's default factory, with the fragment as
 * fallback.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Uses the owner's default factory when it has one, else the fragment's.
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_viewModels;
    final Function0<? extends ViewModelStoreOwner> $ownerProducer;

    @Override
    public final ViewModelProvider.Factory invoke() {
        Object owner = this.$ownerProducer.invoke();
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here, as
        // does one whose default factory is null; both fall through to the fragment's factory.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (factory == null) {
            factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        return factory;
    }

    public ViewModelFactoryProvider(Function0<? extends ViewModelStoreOwner> function0, Fragment fragment) {
        super(0);
        this.$ownerProducer = function0;
        this.$this_viewModels = fragment;
    }
}
