package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import hk.j_2;

import gk.Function0;

import uj.Unit;

/**
 * Adapts the sheet's select-all action into a Function0 for setCustomButtonClickListener. invoke
 * forwards the call to the sheet and returns Unit.
 */
final class OnClickedInputCustomButton extends j_2 implements Function0 {
    OnClickedInputCustomButton(Object obj) {
        super(0, obj, LiquidityPoolParticipateDecreaseBottomSheet.class, "onClickedInputCustomButton", "onClickedInputCustomButton()V", 0);
    }

    public final void invokeOnClick() {
        LiquidityPoolParticipateDecreaseBottomSheet.onCustomButtonClicked((LiquidityPoolParticipateDecreaseBottomSheet) this.b);
    }

    @Override // gk.Function0
    public Object invoke() {
        invokeOnClick();
        return Unit.a;
    }
}
