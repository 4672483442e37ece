package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import gk.Function0;

import hk.j_2;

import uj.Unit;

/**
 * No-argument callback handed to the end-date dialog. run forwards to the private
 * openDecreaseParticipateBottomSheet through the fragment's static access$ bridge.
 */
final class OpenDecreaseSheetFunction extends j_2 implements Function0 {
    OpenDecreaseSheetFunction(Object obj) {
        super(0, obj, LiquidityPoolInParticipateDetailsFragment.class, "openDecreaseParticipateBottomSheet", "openDecreaseParticipateBottomSheet()V", 0);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.a;
    }

    public final void run() {
        LiquidityPoolInParticipateDetailsFragment.access$openDecreaseParticipateBottomSheet((LiquidityPoolInParticipateDetailsFragment) this.b);
    }
}
