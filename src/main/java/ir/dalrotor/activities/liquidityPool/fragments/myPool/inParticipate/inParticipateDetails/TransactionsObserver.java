/*
 * Forwards each calendar item list to the fragment's private observeTransactions.
 * observeTransactions shows the list and passes the items to the current adapter when one exists.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

import kotlin.Unit;

final class TransactionsObserver extends FunctionReferenceImpl implements Function1 {
    TransactionsObserver(Object receiver) {
        super(1, receiver, LiquidityPoolInParticipateDetailsFragment.class, "observeTransactions", "observeTransactions(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast is unchecked, so element types are not verified here.
        accept((List) obj);
        return Unit.INSTANCE;
    }

    public final void accept(List<CalenderItem> list) {
        // A null list throws here, naming parameter p0, before it reaches the adapter.
        Intrinsics.checkNotNullParameter(list, "p0");
        LiquidityPoolInParticipateDetailsFragment.access$observeTransactions((LiquidityPoolInParticipateDetailsFragment) this.receiver, list);
    }
}
