/*
 * Forwards each loading flag to the fragment's private observeTransactionsLoading, which shows the
 * shimmer and hides the list and refresh button while the flag is true.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class TransactionsLoadingObserver extends FunctionReferenceImpl implements Function1 {
    TransactionsLoadingObserver(Object receiver) {
        super(1, receiver, LiquidityPoolInParticipateDetailsFragment.class, "observeTransactionsLoading", "observeTransactionsLoading(Z)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing requires a non-null Boolean, so a null value throws NullPointerException here.
        accept(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void accept(boolean loading) {
        LiquidityPoolInParticipateDetailsFragment.access$observeTransactionsLoading((LiquidityPoolInParticipateDetailsFragment) this.receiver, loading);
    }
}
