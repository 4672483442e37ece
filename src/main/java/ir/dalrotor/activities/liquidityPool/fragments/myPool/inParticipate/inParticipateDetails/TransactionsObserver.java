package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import gk.Function1;

import hk.Intrinsics;
import hk.j_2;

import java.util.List;

import uj.Unit;

/**
 * Typed adapter for the transactions LiveData. It casts the raw value to a List and forwards it to
 * the private observeTransactions through its access$ bridge.
 */
final class TransactionsObserver extends j_2 implements Function1 {
    TransactionsObserver(Object obj) {
        super(1, obj, LiquidityPoolInParticipateDetailsFragment.class, "observeTransactions", "observeTransactions(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        accept((List) obj);
        return Unit.a;
    }

    public final void accept(List<Resource> list) {
        Intrinsics.h(list, "p0");
        LiquidityPoolInParticipateDetailsFragment.access$observeTransactions((LiquidityPoolInParticipateDetailsFragment) this.b, list);
    }
}
