package ir.dalrotor.utils;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that sends a single event to only one observer.
 */
public class SingleLiveEvent<T> extends androidx.lifecycle.i0<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void i(androidx.lifecycle.y owner, androidx.lifecycle.j0<? super T> observer) {
        // A second observer is still registered, but the observers compete for each event and only
        // one receives it.
        if (h()) {
            Log.e("hasActiveObservers", "Multiple observers registered but only one will be notified of changes.");
        }

        super.i(owner, new androidx.lifecycle.j0<T>() {
            @Override
            public void a(T t) {
                // Only the first delivery after o clears the flag. Other observers, and redelivery
                // on resubscribe, see false and skip the value.
                if (pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void o(T value) {
        // The flag is set before dispatch so the wrapping observer finds the value pending.
        pending.set(true);
        super.o(value);
    }
}
