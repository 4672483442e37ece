package ir.dalrotor.activities.liquidityPool.fragments.mainFragment;

/** Injects MainLiquidityPoolFragment; the app's component implements it. */
public interface MainLiquidityPoolComponent {
    void inject(MainLiquidityPoolFragment fragment);
}
