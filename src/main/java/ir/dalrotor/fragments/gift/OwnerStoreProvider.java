package ir.dalrotor.fragments.gift;

import androidx.lifecycle.a1;
import androidx.lifecycle.z0;

import k.e0.c.a;
import k.e0.d.l_2;
import k.e0.d.m_2;

public final class OwnerStoreProvider extends m_2<z0> implements a<z0> {
    final a $ownerProducer;

    public OwnerStoreProvider(a ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final z0 c() {
        // The producer's result is cast to a1; anything else throws ClassCastException here.
        z0 viewModelStore = ((a1) this.$ownerProducer.c()).v();
        l_2.f(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
