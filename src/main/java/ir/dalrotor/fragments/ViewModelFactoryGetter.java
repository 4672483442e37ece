/*
 * Function0 that yields the ViewModelProvider.Factory for a view-model lazy; it keeps no result,
 * so each invoke calls the owner producer again and decides afresh.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Function0 ownerProducer;

    // Uses the owner's default factory when it has one, otherwise the fragment's
    @Override
    public final ViewModelProvider.Factory invoke() {
        // The producer's result may be any object; only the instanceof test below decides whether
        // it offers a factory.
        Object owner = this.ownerProducer.invoke();
        boolean isFactoryOwner = owner instanceof HasDefaultViewModelProviderFactory;
        ViewModelProvider.Factory factory = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (isFactoryOwner) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }
        // Reached both when the owner does not implement HasDefaultViewModelProviderFactory and
        // when it returns a null factory.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException if the fragment's factory is null as well.
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }

    /**
     * Takes the producer first and the fragment second.
     */
    public ViewModelFactoryGetter(Function0 function0, Fragment fragment) {
        super(0);
        this.ownerProducer = function0;
        this.fragment = fragment;
    }
}
