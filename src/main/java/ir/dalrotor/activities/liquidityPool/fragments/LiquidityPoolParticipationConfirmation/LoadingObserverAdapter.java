/*
 * Wraps the sheet's private observerLoading as a Kotlin one-argument function for the loading
 * LiveData. invoke unboxes the value and forwards it through the static forwardLoading bridge.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoadingObserverAdapter extends FunctionReferenceImpl implements Function1 {
    LoadingObserverAdapter(Object receiver) {
        super(1, receiver, LiquidityPoolParticipationConfirmationBottomSheet.class, "observerLoading", "observerLoading(Z)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // A null value throws NullPointerException on unboxing, so the loading LiveData must carry
        // only true or false.
        onLoading(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onLoading(boolean p1) {
        LiquidityPoolParticipationConfirmationBottomSheet.forwardLoading((LiquidityPoolParticipationConfirmationBottomSheet) this.receiver, p1);
    }
}
