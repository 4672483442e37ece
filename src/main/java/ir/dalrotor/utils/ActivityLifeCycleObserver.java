/*
 * Lifecycle observer that reacts only to the owner's create event: it unregisters itself and then
 * runs an optional callback. Every other lifecycle override just calls the interface default, so
 * no behaviour is added there.
 */
package ir.dalrotor.utils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ActivityLifeCycleObserver implements DefaultLifecycleObserver {

    /**
     * Stays null when the no-argument constructor is used, and onCreate then does nothing beyond
     * unregistering.
     */
    private Function0<Unit> callback;

    public ActivityLifeCycleObserver() {
    }

    public ActivityLifeCycleObserver(Function0<Unit> callback) {
        // A null callback throws here. Use the no-argument constructor when no callback is wanted.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    // Stops observing after the first create event, then runs the callback.
    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onCreate(owner);
        // Removal happens before the callback runs, so one registration triggers the callback at
        // most once.
        owner.getLifecycle().removeObserver(this);
        // The callback runs only when one was supplied at construction.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
