package ir.dalrotor.models

/**
 * The liquidity-pool share of an asset, in the shape of Staking and YieldFarming.
 */
data class LiquidityPool(
    val balance: String,
    val rialBalance: Double,
    val rialBalanceSell: Double
)
