package ir.dalrotor.models

/**
 * The user's earn balances (staking, liquidity pool, yield farming), keyed by coin.
 */
data class NobiFiBalanceEntity(
    val balances: Map<String, CryptoAsset>
)
