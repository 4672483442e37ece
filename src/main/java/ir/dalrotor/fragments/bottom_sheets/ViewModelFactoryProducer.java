/*
 * Supplies the ViewModelProvider.Factory for a lazily created view model. It asks ownerProducer
 * for an owner and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns one. Otherwise it falls back to the given
 * fragment's default factory.
 */
package ir.dalrotor.fragments.bottom_sheets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProducer;
    final Fragment fragment;

    public ViewModelFactoryProducer(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelProvider.Factory invoke() {
        // The owner is looked up on each invoke, not at construction, so it is resolved when the
        // view model is first requested.
        Object owner = this.ownerProducer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        // Covers both an owner without default-factory support and an owner returning null.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }
}
