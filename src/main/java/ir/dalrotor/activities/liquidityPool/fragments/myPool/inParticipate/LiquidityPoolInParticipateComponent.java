package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate;

/** Injects LiquidityPoolInParticipateFragment; the app's component implements it. */
public interface LiquidityPoolInParticipateComponent {
    void inject(LiquidityPoolInParticipateFragment fragment);
}
