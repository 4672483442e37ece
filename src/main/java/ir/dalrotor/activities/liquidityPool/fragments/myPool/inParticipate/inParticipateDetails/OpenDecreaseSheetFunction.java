/*
 * Lets the end-date dialog call the fragment's private openDecreaseParticipateBottomSheet as a
 * no-argument function. The fragment passes it to setOnConfirmListener, and each invocation
 * navigates with the delegation current at that moment.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class OpenDecreaseSheetFunction extends FunctionReferenceImpl implements Function0 {
    OpenDecreaseSheetFunction(Object receiver) {
        super(0, receiver, LiquidityPoolInParticipateDetailsFragment.class, "openDecreaseParticipateBottomSheet", "openDecreaseParticipateBottomSheet()V", 0);
    }

    @Override
    public Object invoke() {
        // Returns Unit so the call satisfies Function0.
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        LiquidityPoolInParticipateDetailsFragment.access$openDecreaseParticipateBottomSheet((LiquidityPoolInParticipateDetailsFragment) this.receiver);
    }
}
