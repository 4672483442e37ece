package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import gk.Function1;

import hk.Intrinsics;
import hk.j_2;

import ir.dalrotor.models.UserDelegationResponse;

import uj.Unit;

/**
 * Forwards every selected delegation to observeParticipate, which rebinds the whole screen. Each
 * emission, not just the first, therefore resets the listeners and the transactions adapter.
 */
final class ParticipateObserver extends j_2 implements Function1 {
    ParticipateObserver(Object obj) {
        super(1, obj, LiquidityPoolInParticipateDetailsFragment.class, "observeParticipate", "observeParticipate(Lir/dalrotor/models/UserDelegationResponse;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        accept((UserDelegationResponse) obj);
        return Unit.a;
    }

    public final void accept(UserDelegationResponse userDelegationResponse) {
        Intrinsics.h(userDelegationResponse, "p0");
        LiquidityPoolInParticipateDetailsFragment.access$observeParticipate((LiquidityPoolInParticipateDetailsFragment) this.b, userDelegationResponse);
    }
}
