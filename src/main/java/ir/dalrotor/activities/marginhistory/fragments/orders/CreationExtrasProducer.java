/*
 * Supplies CreationExtras for a view model lookup, preferring an optional caller-given producer
 * and falling back to the hosting activity's defaults.
 */
package ir.dalrotor.activities.marginhistory.fragments.orders;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Function0 producer;
    final Fragment fragment;

    public CreationExtrasProducer(Function0 function0, Fragment fragment) {
        super(0);
        this.producer = function0;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 function0 = this.producer;
        // The fallback is used both when no producer was given and when it returns null.
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // only succeeds while attached.
        if (function0 == null || (creationExtras = (CreationExtras) function0.invoke()) == null) {
            CreationExtras defaultViewModelCreationExtras =
                    fragment.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras,
                    "requireActivity().defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
        }
        return creationExtras;
    }
}
