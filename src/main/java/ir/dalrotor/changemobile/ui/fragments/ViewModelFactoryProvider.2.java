package ir.dalrotor.changemobile.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the factory used to build the lazily created view model.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProducer;
    final Fragment fragment;

    public ViewModelFactoryProvider(Function0 function0, Fragment fragment) {
        super(0);
        ownerProducer = function0;
        this.fragment = fragment;
    }

    // Prefers the owner's default factory and falls back to the fragment's own.
    @Override
    public final ViewModelProvider.Factory invoke() {
        Object owner = ownerProducer.invoke();
        HasDefaultViewModelProviderFactory provider = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = provider != null ? provider.getDefaultViewModelProviderFactory() : null;
        // The fallback is used when the owner lacks the default-factory interface or returns null
        // from it.
        if (factory == null) factory = fragment.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }
}
