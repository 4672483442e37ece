/*
 * Reports soft-keyboard open/closed changes for an activity to a callback. The constructor sends
 * the current state at once, registers the object as a lifecycle observer, and adds a
 * global-layout listener to the content view. That listener re-checks DisplayUtils.isKeyboardOpen
 * on each layout pass and calls back only when the result differs from the last one it saw. On
 * pause the layout listener is removed. register is called only from the constructor, so a new
 * instance is needed to listen again.
 */
package ir.dalrotor.utils;

import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardEventListener implements LifecycleObserver {


    private final AppCompatActivity activity;
    private final Function1<Boolean,Unit> callback;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Forwards the flag unchanged to the callback; between them the two branches cover both
     * values.
     */
    private final void dispatchState(boolean open) {
        if (open) {
            this.callback.invoke(true);
        } else if (!open) {
            this.callback.invoke(false);
        }
    }


    public KeyboardEventListener(AppCompatActivity activity, Function1<? super Boolean,Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.callback =  (Function1<Boolean, Unit>) callback;
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // The last state this listener saw. It is seeded when the listener is created, so the
            // first layout pass does not repeat the state sent from the constructor.
            private boolean keyboardOpen;

            {
                this.keyboardOpen = DisplayUtils.isKeyboardOpen(KeyboardEventListener.this.activity);
            }

            @Override
            public void onGlobalLayout() {
                boolean isOpen = DisplayUtils.isKeyboardOpen(activity);

                // Layout passes happen often. Skipping unchanged states means the callback fires
                // once per open or close, not once per pass.
                if (isOpen == this.keyboardOpen) {
                    return;
                }

                dispatchState(isOpen);
                this.keyboardOpen = isOpen;
            }
        };
        // Runs before register, so the caller gets the initial state even if no layout pass ever
        // follows.
        dispatchState(DisplayUtils.isKeyboardOpen(activity));
        activity.getLifecycle().addObserver(this);
        register();
    }

    private final void register() {
        DisplayUtils.getContentView(this.activity).getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }



    private final void unregister() {
        DisplayUtils.getContentView(this.activity).getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    /**
     * KeyboardEventListener_LifecycleAdapter calls this on ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onLifecyclePause() {
        this.unregister();
    }
}
