/*
 * Chooses the ViewModelProvider.Factory used to build a fragment's view model. On each invoke it
 * calls the owner producer. If the owner exposes a default factory, that factory is returned;
 * otherwise the fragment's own default factory is used.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final /* synthetic */ Fragment $this_viewModels;
    final /* synthetic */ Function0 $ownerProducer;

    public ViewModelFactoryProvider(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.$ownerProducer = ownerProducer;
        this.$this_viewModels = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultFactory;
        Object it = this.$ownerProducer.invoke();
        // With FragmentProvider as producer, the owner is the fragment itself, so either branch
        // asks the same fragment for its default factory.
        HasDefaultViewModelProviderFactory factoryOwner = it instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) it : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (factory == null) {
            defaultFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        } else {
            defaultFactory = factory;
        }
        // A null result from both sources throws here instead of reaching the view model lazy.
        Intrinsics.checkNotNullExpressionValue(defaultFactory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return defaultFactory;
    }
}
