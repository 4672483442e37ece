package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import k.e0.c.a;
import k.e0.d.l_2;
import k.e0.d.m_2;

public final class ReceiveGiftCardFragment$f extends m_2<androidx.lifecycle.ViewModelProvider.Factory> implements a<androidx.lifecycle.ViewModelProvider.Factory> {
    final Fragment fragment;
    final a ownerProducer;

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory c() {
        androidx.lifecycle.ViewModelProvider.Factory factory;
        Object invoke = ownerProducer.c();
        // The owner's default factory is used when it has one.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = invoke instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) invoke : null;
        if (hasDefaultViewModelProviderFactory != null) {
            factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        } else {
            factory = null;
        }
        // Falls back to the fragment's own default factory when the owner is not a
        // HasDefaultViewModelProviderFactory or returns null. For ReceiveGiftCardFragment the
        // owner is the fragment itself, so both paths ask the same object.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        l_2.f(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }

    public ReceiveGiftCardFragment$f(a function0, Fragment fragment) {
        super(0);
        this.ownerProducer = function0;
        this.fragment = fragment;
    }
}
