/*
 * Forwards each selected delegation to the fragment's private observeParticipate.
 * observeParticipate stores the delegation, fetches its calendar and rebinds the screen. The
 * fragment uses this class as its LiveData observer for the selected delegation.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import ir.dalrotor.models.UserDelegationResponse;

import kotlin.Unit;

final class ParticipateObserver extends FunctionReferenceImpl implements Function1 {
    ParticipateObserver(Object receiver) {
        super(1, receiver, LiquidityPoolInParticipateDetailsFragment.class, "observeParticipate", "observeParticipate(Lir/dalrotor/models/UserDelegationResponse;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast is unchecked, so a value of any other type fails here with ClassCastException.
        accept((UserDelegationResponse) obj);
        return Unit.INSTANCE;
    }

    public final void accept(UserDelegationResponse userDelegationResponse) {
        // A null delegation throws here, naming parameter p0, so the fragment never stores null.
        Intrinsics.checkNotNullParameter(userDelegationResponse, "p0");
        LiquidityPoolInParticipateDetailsFragment.access$observeParticipate((LiquidityPoolInParticipateDetailsFragment) this.receiver, userDelegationResponse);
    }
}
