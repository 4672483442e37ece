/*
 * Adapts a one-argument function call to the fragment's private observeDecreasePair. The fragment
 * can then hand it to a LiveData observer without exposing the method. The receiver given at
 * construction is the fragment that receives each pair.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Pair;
import kotlin.Unit;

final class DecreasePairObserver extends FunctionReferenceImpl implements Function1 {
    DecreasePairObserver(Object receiver) {
        super(1, receiver, LiquidityPoolInParticipateDetailsFragment.class, "observeDecreasePair", "observeDecreasePair(Lkotlin/Pair;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast is unchecked, so a value that is not a Pair fails here with ClassCastException.
        accept((Pair) obj);
        return Unit.INSTANCE;
    }

    public final void accept(Pair<Double, Boolean> pair) {
        // A null pair throws here, naming the parameter p0, before the fragment is reached.
        Intrinsics.checkNotNullParameter(pair, "p0");
        LiquidityPoolInParticipateDetailsFragment.access$observeDecreasePair((LiquidityPoolInParticipateDetailsFragment) this.receiver, pair);
    }
}
