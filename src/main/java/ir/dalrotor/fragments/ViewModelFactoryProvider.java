/*
 * Picks the ViewModelProvider.Factory for a lookup from the owner that the producer yields,
 * falling back to the given fragment's default factory. OrderHistoryFragment passes it the same
 * owner producer as ViewModelStoreProvider, so the store and the factory agree.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0<? extends ViewModelStoreOwner> $ownerProducer;
    final Fragment $this_viewModels;

    public ViewModelFactoryProvider(Function0<? extends ViewModelStoreOwner> function0, Fragment fragment) {
        super(0);
        this.$ownerProducer = function0;
        this.$this_viewModels = fragment;
    }

    /** The hosting activity's default factory (the activityViewModels() form). */
    public ViewModelFactoryProvider(Fragment fragment) {
        this(fragment::requireActivity, fragment);
    }

    // Uses the owner's default factory, falling back to the fragment's own.
    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultFactory;
        Object owner = this.$ownerProducer.invoke();
        // An owner that does not implement HasDefaultViewModelProviderFactory becomes null here,
        // which forces the fallback.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // There are two fallback cases: a null factoryOwner, or an owner whose default factory is
        // null. In either case the fragment in $this_viewModels supplies the factory.
        ViewModelProvider.Factory factory = (factoryOwner == null || (defaultFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) ? this.$this_viewModels.getDefaultViewModelProviderFactory() : defaultFactory;
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
