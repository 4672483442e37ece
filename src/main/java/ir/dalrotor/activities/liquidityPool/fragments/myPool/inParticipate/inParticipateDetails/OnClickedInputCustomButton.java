/*
 * Wraps the sheet's onClickedInputCustomButton as a no-argument Kotlin function reference, so it
 * can serve as the amount input's custom button listener. invoke forwards to the sheet bound as
 * receiver through its static bridge and returns Unit.
 */
package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final class OnClickedInputCustomButton extends FunctionReferenceImpl implements Function0 {
    OnClickedInputCustomButton(Object receiver) {
        super(0, receiver, LiquidityPoolParticipateDecreaseBottomSheet.class, "onClickedInputCustomButton", "onClickedInputCustomButton()V", 0);
    }

    public final void invokeOnClick() {
        LiquidityPoolParticipateDecreaseBottomSheet.onCustomButtonClicked((LiquidityPoolParticipateDecreaseBottomSheet) this.receiver);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invokeOnClick();
        return Unit.INSTANCE;
    }
}
