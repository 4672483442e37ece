package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.participate;

/** Injects LiquidityPoolHistoryParticipateFragment; the app's component implements it. */
public interface LiquidityPoolHistoryParticipateComponent {
    void inject(LiquidityPoolHistoryParticipateFragment fragment);
}
