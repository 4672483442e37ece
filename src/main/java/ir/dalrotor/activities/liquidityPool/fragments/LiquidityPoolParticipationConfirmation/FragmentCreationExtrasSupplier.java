/*
 * Chooses the CreationExtras used to build a ViewModel: the optional producer's result when it
 * gives one, otherwise the hosting activity's default extras.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentCreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Fragment fragment;
    public FragmentCreationExtrasSupplier(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @NotNull
    @Override
    public final CreationExtras invoke() {
        CreationExtras $v$;
        Function0 function0 = this.extrasProducer;
        CreationExtras it = function0 != null ? (CreationExtras) function0.invoke() : null;
        // Both a null producer and a producer that returns null fall through to this branch.
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // branch must only run while it is.
        if (it == null) {
            $v$ = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue($v$, "requireActivity().defaultViewModelCreationExtras");
        } else {
            $v$ = it;
        }
        return $v$;
    }
}
