/*
 * Chooses the view model factory for the news view model by asking the owner supplier each time
 * invoke runs. The owner's own default factory is used when the owner offers one, otherwise the
 * fragment's default factory.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Uses the owner's default factory if it has one, else the fragment's.
public final class NewsViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProducer;
    final Fragment fragment;

    public NewsViewModelFactoryProvider(Function0 function0, Fragment fragment) {
        super(0);
        this.ownerProducer = function0;
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = null;
        Object invoke = this.ownerProducer.invoke();
        // An owner without HasDefaultViewModelProviderFactory becomes null here, and so does a
        // null factory below, both leading to the fragment fallback.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = invoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) invoke : null;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory = factory == null ? this.fragment.getDefaultViewModelProviderFactory() : factory;
        return defaultViewModelProviderFactory;
    }
}
