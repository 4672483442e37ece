/*
 * Routes lifecycle events to KeyboardEventListener, forwarding only ON_PAUSE to onLifecyclePause
 * and ignoring every other event.
 */
package ir.dalrotor.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KeyboardEventListener_LifecycleAdapter implements GeneratedAdapter {
    final KeyboardEventListener listener;

    KeyboardEventListener_LifecycleAdapter(KeyboardEventListener listener) {
        this.listener = listener;
    }


    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are dropped because the listener has no any-event handler.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            // With a logger present, the call runs only if approveCall allows it. Without a logger
            // it always runs.
            if (!hasLogger || logger.approveCall("onLifecyclePause", 1)) {
                listener.onLifecyclePause();
            }
        }
    }
}
