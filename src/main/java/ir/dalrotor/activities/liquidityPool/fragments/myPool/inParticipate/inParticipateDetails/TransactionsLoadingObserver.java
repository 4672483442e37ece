package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import gk.Function1;

import hk.j_2;

import uj.Unit;

/**
 * Unboxes the emitted Boolean before forwarding. A null value throws NullPointerException at
 * booleanValue() and never reaches observeTransactionsLoading.
 */
final class TransactionsLoadingObserver extends j_2 implements Function1 {
    TransactionsLoadingObserver(Object obj) {
        super(1, obj, LiquidityPoolInParticipateDetailsFragment.class, "observeTransactionsLoading", "observeTransactionsLoading(Z)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        accept(((Boolean) obj).booleanValue());
        return Unit.a;
    }

    public final void accept(boolean z) {
        LiquidityPoolInParticipateDetailsFragment.access$observeTransactionsLoading((LiquidityPoolInParticipateDetailsFragment) this.b, z);
    }
}
