/*
 * Supplies the ViewModel factory for ReceiveGiftCardFragment's lazily created GiftViewModel.
 * invoke asks ownerProducer for the owner and uses that owner's default factory when it implements
 * HasDefaultViewModelProviderFactory. If the owner doesn't, or its factory is null, it falls back
 * to the fragment's own default factory.
 */
package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiveGiftCardFragment$FactoryProvider extends Lambda<androidx.lifecycle.ViewModelProvider.Factory> implements Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    final Fragment fragment;
    final Function0 ownerProducer;

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        androidx.lifecycle.ViewModelProvider.Factory factory;
        Object invoke = ownerProducer.invoke();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = invoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) invoke : null;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        // Throws if even the fallback factory is null, so invoke never returns null.
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }

    /**
     * super(0) records that this function takes no arguments.
     */
    public ReceiveGiftCardFragment$FactoryProvider(Function0 function0, Fragment fragment) {
        super(0);
        this.ownerProducer = function0;
        this.fragment = fragment;
    }
}
