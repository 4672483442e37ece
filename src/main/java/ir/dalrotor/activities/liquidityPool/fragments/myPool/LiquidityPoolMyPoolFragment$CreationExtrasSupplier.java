/*
 * Produces the CreationExtras for building a view model: the extras from an optional supplier are
 * used when present, and the host activity's defaults otherwise.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiquidityPoolMyPoolFragment$CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public LiquidityPoolMyPoolFragment$CreationExtrasSupplier(Function0 function0, Fragment fragment) {
        super(0);
        this.extrasSupplier = function0;
        this.fragment = fragment;
    }

    /**
     * May be null; it is invoked on every call and its result is not cached.
     */
    final Function0 extrasSupplier;
    final Fragment fragment;

    @Override
    public final CreationExtras invoke() {
        Function0 function0 = this.extrasSupplier;
        CreationExtras extras;
        // The fallback covers both a missing supplier and a supplier that returns null;
        // requireActivity throws when the fragment is not attached.
        if (function0 != null && (extras = (CreationExtras) function0.invoke()) != null) {
            return extras;
        }
        extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
        return extras;
    }
}
