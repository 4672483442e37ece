package ir.dalrotor.fragments.gift;

import k.e0.c.a;
import k.e0.d.l_2;
import k.e0.d.m_2;

public final class ReceiveGiftCardFragment$e extends m_2<androidx.lifecycle.ViewModelStore> implements a<androidx.lifecycle.ViewModelStore> {
    final a ownerProducer;

    @Override
    public final androidx.lifecycle.ViewModelStore c() {
        // The owner is fetched again on every call. It must be a ViewModelStoreOwner, or the cast
        // throws ClassCastException.
        androidx.lifecycle.ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) ownerProducer.c()).getViewModelStore();
        l_2.f(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ReceiveGiftCardFragment$e(a function0) {
        super(0);
        this.ownerProducer = function0;
    }
}
