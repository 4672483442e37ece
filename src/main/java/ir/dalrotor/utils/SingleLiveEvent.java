package ir.dalrotor.utils;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that sends a single event to only one observer.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A second observer is still registered, but the observers compete for each event and only
        // one receives it.
        if (hasActiveObservers()) {
            Log.e("hasActiveObservers", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Only the first delivery after setValue clears the flag. Other observers, and redelivery
                // on resubscribe, see false and skip the value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is set before dispatch so the wrapping observer finds the value pending.
        pending.set(true);
        super.setValue(value);
    }
}
