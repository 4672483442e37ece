package ir.dalrotor.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.h_2;
import androidx.lifecycle.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MyActivityObserver implements i_2 {

    private Function0<Unit> callback;

    // Stops observing after the first call, then runs the callback once.
    @Override
    public void h(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        h_2.a(this, owner);
        // The observer is removed before the callback runs, so it stays detached even if the
        // callback throws.
        owner.getLifecycle().c(this);
        // The callback is invoked without a null check, so it must be set before this event
        // arrives.
        this.callback.invoke();
    }

    @Override
    public void g(@NonNull LifecycleOwner yVar) {
        h_2.d(this, yVar);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner yVar) {
        h_2.b(this, yVar);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner yVar) {
        h_2.e(this, yVar);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner yVar) {
        h_2.f(this, yVar);
    }

    @Override
    public void q(@NonNull LifecycleOwner yVar) {
        h_2.c(this, yVar);
    }
}
