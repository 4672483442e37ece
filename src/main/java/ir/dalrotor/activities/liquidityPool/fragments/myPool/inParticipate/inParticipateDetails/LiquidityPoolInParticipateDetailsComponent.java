package ir.dalrotor.activities.liquidityPool.fragments.myPool.inParticipate.inParticipateDetails;

/** Injects LiquidityPoolInParticipateDetailsFragment; the app's component implements it. */
public interface LiquidityPoolInParticipateDetailsComponent {
    void inject(LiquidityPoolInParticipateDetailsFragment fragment);
}
