package ir.dalrotor.activities.liquidityPool.fragments.LiquidityPoolParticipationConfirmation;

/** Injects LiquidityPoolParticipationConfirmationBottomSheet; the app's component implements it. */
public interface ParticipationConfirmationComponent {
    void inject(LiquidityPoolParticipationConfirmationBottomSheet fragment);
}
