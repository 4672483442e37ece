/*
 * Supplies the CreationExtras used when a ViewModel is created, as a zero-argument Kotlin
 * function. invoke asks the optional producer first and returns its result when it is non-null.
 */
package ir.dalrotor.activities.discount;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasGetter(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        // A null producer and a producer that returns null both fall through to the activity's
        // defaults below.
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // Fall back to the activity's default extras
        extras = activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
