/*
 * Chooses the ViewModelProvider.Factory for a lazily created view model. It uses the owner's
 * default factory when one exists, otherwise the default factory of the fragment passed in.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment $this_viewModels;
    final Lazy $viewModel$delegate;

    /**
     * The fragment is the fallback source, and the lazy is the delegate handed to
     * FragmentViewModelLazyKt.a on every invoke.
     */
    public FactorySupplier(Fragment fragment, Lazy lazy) {
        super(0);
        this.$this_viewModels = fragment;
        this.$viewModel$delegate = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory invoke;
        ViewModelStoreOwner ownerOf = FragmentViewModelLazyKt.a(this.$viewModel$delegate);
        // The safe cast yields null for any object lacking a default factory, which sends control
        // to the fragment branch below.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf : null;
        // Falls back to the fragment's own default factory
        if (hasDefaultViewModelProviderFactory == null || (invoke = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
            invoke = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        // This check throws only if the fragment's own getDefaultViewModelProviderFactory also
        // returned null.
        Intrinsics.checkNotNullExpressionValue(invoke, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return invoke;
    }
}
