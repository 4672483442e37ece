package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import gk.Function1;

import hk.Intrinsics;
import hk.j_2;

import uj.Unit;

/**
 * Typed adapter for the failure LiveData. It casts the raw value to a String and forwards it to
 * the private observeTransactionsFailed through its access$ bridge.
 */
final class TransactionsFailedObserver extends j_2 implements Function1 {
    TransactionsFailedObserver(Object obj) {
        super(1, obj, LiquidityPoolInParticipateDetailsFragment.class, "observeTransactionsFailed", "observeTransactionsFailed(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        accept((String) obj);
        return Unit.a;
    }

    public final void accept(String str) {
        Intrinsics.h(str, "p0");
        LiquidityPoolInParticipateDetailsFragment.access$observeTransactionsFailed((LiquidityPoolInParticipateDetailsFragment) this.b, str);
    }
}
