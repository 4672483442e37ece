/*
 * Adapts the sheet's private failure handler to a Kotlin one-argument function that can back a
 * LiveData observer. invoke casts the value to String, onFailure rejects null, and the call
 * reaches observerFailed on the receiver sheet through the static forwardFailure bridge.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class FailureObserverAdapter extends FunctionReferenceImpl implements Function1 {
    FailureObserverAdapter(Object receiver) {
        super(1, receiver, LiquidityPoolParticipationConfirmationBottomSheet.class, "observerFailed", "observerFailed(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        onFailure((String) p1);
        return Unit.INSTANCE;
    }

    public final void onFailure(String p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        LiquidityPoolParticipationConfirmationBottomSheet.forwardFailure((LiquidityPoolParticipationConfirmationBottomSheet) this.receiver, p1);
    }
}
