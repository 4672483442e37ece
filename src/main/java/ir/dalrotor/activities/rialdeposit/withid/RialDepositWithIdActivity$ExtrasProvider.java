/*
 * Produces the CreationExtras for building a ViewModel through a no-argument Kotlin function.
 * invoke first asks the optional extrasProducer and returns its result when both the producer and
 * its result are non-null. Otherwise it takes the activity's default extras, which must be
 * non-null or the Intrinsics check throws.
 */
package ir.dalrotor.activities.rialdeposit.withid;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RialDepositWithIdActivity$ExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public RialDepositWithIdActivity$ExtrasProvider(Function0 $receiver, ComponentActivity $activity) {
        super(0);
        extrasProducer = $receiver;
        activity = $activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // Fall back to the activity's default extras when no producer supplies them.
        extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    final Function0 extrasProducer;
    final ComponentActivity activity;

}
