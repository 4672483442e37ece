/*
 * Zero-argument function that yields a view-model factory: the owner's default factory when the
 * owner offers one, otherwise the fragment's own.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $fragment;
    final Function0 $ownerProducer;

    public ViewModelFactoryProvider(Function0 function0, Fragment fragment) {
        super(0);
        this.$ownerProducer = function0;
        this.$fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        Object owner = this.$ownerProducer.invoke();
        // An owner that is null or not a HasDefaultViewModelProviderFactory leaves factoryOwner
        // null, which leads straight to the fallback.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory defaultViewModelProviderFactory = factoryOwner == null ? null : factoryOwner.getDefaultViewModelProviderFactory();
        if (defaultViewModelProviderFactory == null) {
            // The fallback also covers an owner whose default factory is null.
            defaultViewModelProviderFactory = this.$fragment.getDefaultViewModelProviderFactory();
        }
        return defaultViewModelProviderFactory;
    }
}
