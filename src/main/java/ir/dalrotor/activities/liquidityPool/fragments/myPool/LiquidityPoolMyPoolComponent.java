package ir.dalrotor.activities.liquidityPool.fragments.myPool;

/** Injects LiquidityPoolMyPoolFragment; the app's component implements it. */
public interface LiquidityPoolMyPoolComponent {
    void inject(LiquidityPoolMyPoolFragment fragment);
}
