package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import gk.Function1;

import hk.Intrinsics;
import hk.j_2;

import uj.Pair;
import uj.Unit;

/**
 * Forwards the pair from the decrease view model to observeDecreasePair. Its first element is read
 * as a Number amount and its second as a Boolean flag.
 */
final class DecreasePairObserver extends j_2 implements Function1 {
    DecreasePairObserver(Object obj) {
        super(1, obj, LiquidityPoolInParticipateDetailsFragment.class, "observeDecreasePair", "observeDecreasePair(Lkotlin/Pair;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        accept((Pair) obj);
        return Unit.a;
    }

    public final void accept(Pair<Double, Boolean> pair) {
        Intrinsics.h(pair, "p0");
        LiquidityPoolInParticipateDetailsFragment.access$observeDecreasePair((LiquidityPoolInParticipateDetailsFragment) this.b, pair);
    }
}
