/*
 * Forwards each error message from the details view model to the fragment's private
 * observeTransactionsFailed. There, a failure reveals the refresh button and sets its click
 * listener.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class TransactionsFailedObserver extends FunctionReferenceImpl implements Function1 {
    TransactionsFailedObserver(Object receiver) {
        super(1, receiver, LiquidityPoolInParticipateDetailsFragment.class, "observeTransactionsFailed", "observeTransactionsFailed(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        accept((String) obj);
        return Unit.INSTANCE;
    }

    public final void accept(String message) {
        // A null message throws at this point, naming parameter p0, instead of reaching the
        // fragment.
        Intrinsics.checkNotNullParameter(message, "p0");
        LiquidityPoolInParticipateDetailsFragment.access$observeTransactionsFailed((LiquidityPoolInParticipateDetailsFragment) this.receiver, message);
    }
}
