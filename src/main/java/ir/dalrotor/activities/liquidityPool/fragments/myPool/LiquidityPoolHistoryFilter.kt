package ir.dalrotor.activities.liquidityPool.fragments.myPool

/** The two lists of the my-pools history tab: profit deposits and participations (joins and withdrawals). */
enum class LiquidityPoolHistoryFilter {
    PROFIT_DEPOSIT,
    PARTICIPATE
}
