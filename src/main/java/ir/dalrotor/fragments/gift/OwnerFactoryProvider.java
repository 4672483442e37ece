package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.q_2;
import androidx.lifecycle.x0;

import k.e0.c.a;
import k.e0.d.l_2;
import k.e0.d.m_2;

/**
 * Resolves the factory on each c() call from the produced owner. The fragment given here is the
 * fallback.
 */
public final class OwnerFactoryProvider extends m_2<x0.b> implements a<x0.b> {
    final Fragment $this_viewModels;
    final a $ownerProducer;

    public OwnerFactoryProvider(a ownerProducer, Fragment fragment) {
        super(0);
        $this_viewModels = fragment;
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final x0.b c() {
        x0.b factory;
        // The owner's factory is used only if the owner is a q_2 and its t() gives a non-null
        // value.
        Object owner = this.$ownerProducer.c();
        q_2 factoryOwner;
        if (owner instanceof q_2) {
            factoryOwner = (q_2) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            factory = factoryOwner.t();
        } else {
            factory = null;
        }
        // falls back to the fragment's own default factory
        if (factory == null) {
            factory = $this_viewModels.t();
        }
        l_2.f(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
