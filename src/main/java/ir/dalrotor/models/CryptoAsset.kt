/*
 * Groups three optional parts, any of which may be null.
 */
package ir.dalrotor.models

data class CryptoAsset(
    val staking: Staking?,
    val liquidityPool: LiquidityPool?,
    val yieldFarming: YieldFarming?
)
