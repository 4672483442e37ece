package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the factory on each invoke() call from the produced owner. The fragment given here is
 * the fallback.
 */
public final class OwnerFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Function0 ownerProducer;

    public OwnerFactoryProvider(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.fragment = fragment;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;
        // The owner's factory is used only if the owner is a HasDefaultViewModelProviderFactory and
        // its getDefaultViewModelProviderFactory() gives a non-null value.
        Object owner = this.ownerProducer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }
        // falls back to the fragment's own default factory
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
