/*
 * Supplies the CreationExtras used when a fragment's view model is created. It returns the
 * optional producer's value when the producer gives one, and otherwise the hosting activity's
 * default extras, so the model is built with the same extras the activity would use.
 */
package ir.dalrotor.fragments.bottomsheets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasSupplier(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        // Falls back to the activity when the producer is null or returns null; requireActivity
        // throws if the fragment is not attached at that moment.
        if (!(this.extrasProducer == null || (extras = (CreationExtras) this.extrasProducer.invoke()) == null)) {
            return extras;
        }
        CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
