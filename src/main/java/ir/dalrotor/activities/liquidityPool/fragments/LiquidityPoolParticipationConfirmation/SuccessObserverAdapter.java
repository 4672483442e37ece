/*
 * Wraps the sheet's private observerSuccess as a Kotlin one-argument function for the user
 * delegation LiveData. invoke casts the value to UserDelegationResponse and forwards it through
 * the static forwardSuccess bridge.
 */
package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import ir.dalrotor.models.UserDelegationResponse;

final class SuccessObserverAdapter extends FunctionReferenceImpl implements Function1 {
    SuccessObserverAdapter(Object receiver) {
        super(1, receiver, LiquidityPoolParticipationConfirmationBottomSheet.class, "observerSuccess", "observerSuccess(Lir/dalrotor/models/UserDelegationResponse;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        onSuccess((UserDelegationResponse) p1);
        return Unit.INSTANCE;
    }

    public final void onSuccess(UserDelegationResponse p1) {
        // A null response throws here, so a null posted to that LiveData triggers no tracking, no
        // navigation and no fragment result.
        Intrinsics.checkNotNullParameter(p1, "p0");
        LiquidityPoolParticipationConfirmationBottomSheet.forwardSuccess((LiquidityPoolParticipationConfirmationBottomSheet) this.receiver, p1);
    }
}
