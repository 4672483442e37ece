/*
 * Supplies the ViewModel factory for AuthPhoneConfirmFragment's lazy view model, taken from the
 * producer's owner when it has one.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final Function0 producer;
    final Fragment fragment;

    public ViewModelFactorySupplier(Function0 producer,Fragment fragment) {
        super(0);
        this.fragment=fragment;
        this.producer = producer;
    }

    /**
     * Example: when the producer returns a fragment, which offers a default factory, that factory
     * is used. An owner without one, or a null factory, falls back to the stored fragment's
     * default factory.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        Object owner = this.producer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        return factory != null ? factory : fragment.getDefaultViewModelProviderFactory();
    }
}
