/*
 * Produces the CreationExtras for a ViewModel lookup. The producer's result is used when a
 * producer was given and it returns non-null. Otherwise the host activity's default extras are
 * used, matching the activity-scoped store and factory suppliers in this package.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.history;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasSupplier(Function0 producer, Fragment fragment) {
        super(0);
        this.extrasProducer = producer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = extrasProducer;
        // A missing producer and a producer that returns null both fall through to the activity
        // default.
        if (producer != null && (extras = (CreationExtras) producer.invoke()) != null) {
            return extras;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only run while it is.
        CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
