package ir.dalrotor.activities.liquidityPool.fragments.myPool.history;

/** Injects LiquidityPoolHistoryFragment; the app's component implements it. */
public interface LiquidityPoolHistoryComponent {
    void injectLiquidityPoolHistoryFragment(LiquidityPoolHistoryFragment fragment);
}
