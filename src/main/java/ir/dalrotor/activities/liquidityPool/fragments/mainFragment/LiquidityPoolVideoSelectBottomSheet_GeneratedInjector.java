package ir.dalrotor.activities.liquidityPool.fragments.mainFragment;

/** Injects LiquidityPoolVideoSelectBottomSheet; the app's component implements it. */
public interface LiquidityPoolVideoSelectBottomSheet_GeneratedInjector {
    void inject(LiquidityPoolVideoSelectBottomSheet fragment);
}
