package ir.dalrotor.activities.liquidityPool.fragments.liquidityPoolDetail;

/** Injects LiquidityPoolDetailFragment; the app's component implements it. */
public interface LiquidityPoolDetailComponent {
    void inject(LiquidityPoolDetailFragment fragment);
}
