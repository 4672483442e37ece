/*
 * Lifecycle observer that runs an optional callback once, on the owner's ON_CREATE, and removes
 * itself at that point. The other lifecycle methods only call the interface's empty defaults.
 */
package ir.dalrotor.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MyActivityObserver implements DefaultLifecycleObserver {

    /**
     * Null when the no-argument constructor is used. onCreate then only removes the observer.
     */
    private Function0<Unit> callback;

    public MyActivityObserver() {
    }

    /**
     * Rejects a null callback; use the no-argument constructor for none.
     */
    public MyActivityObserver(@NonNull Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    // Stops observing after the first call, then runs the callback once.
    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        owner.getLifecycle().removeObserver(this);
        // The callback is invoked only when one was supplied at construction.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }

    /**
     * This and the overrides below add no behaviour beyond the defaults.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner yVar) {
        DefaultLifecycleObserver.super.onResume(yVar);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner yVar) {
        DefaultLifecycleObserver.super.onDestroy(yVar);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner yVar) {
        DefaultLifecycleObserver.super.onStart(yVar);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner yVar) {
        DefaultLifecycleObserver.super.onStop(yVar);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner yVar) {
        DefaultLifecycleObserver.super.onPause(yVar);
    }
}
