/*
 * Supplies CreationExtras for a ViewModel lazy. It returns the producer's extras when a producer
 * is given and returns non-null; otherwise it falls back to the host activity's default extras,
 * which needs the fragment attached.
 */
package ir.dalrotor.activities.salecalculator.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final Fragment fragment;


    public FragmentCreationExtrasProvider(Function0 $extrasProducer, Fragment fragment) {
        super(0);
        this.$extrasProducer = $extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        // A null producer, or one that yields null, falls through to the activity default below.
        if ($extrasProducer != null) {
            extras = (CreationExtras) $extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // requireActivity throws IllegalStateException when the fragment has no host activity.
        extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        return extras;
    }
}
