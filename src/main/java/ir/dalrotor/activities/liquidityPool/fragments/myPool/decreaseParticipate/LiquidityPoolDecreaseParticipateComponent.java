package ir.dalrotor.activities.liquidityPool.fragments.myPool.decreaseParticipate;

/** Injects LiquidityPoolDecreaseParticipateFragment; the app's component implements it. */
public interface LiquidityPoolDecreaseParticipateComponent {
    void injectLiquidityPoolDecreaseParticipateFragment(LiquidityPoolDecreaseParticipateFragment fragment);
}
