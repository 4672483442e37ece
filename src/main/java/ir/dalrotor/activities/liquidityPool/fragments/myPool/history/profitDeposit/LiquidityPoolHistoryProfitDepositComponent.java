package ir.dalrotor.activities.liquidityPool.fragments.myPool.history.profitDeposit;

/** Injects LiquidityPoolHistoryProfitDepositFragment; the app's component implements it. */
public interface LiquidityPoolHistoryProfitDepositComponent {
    void inject(LiquidityPoolHistoryProfitDepositFragment fragment);
}
