package ir.dalrotor.models

/**
 * The pools the server lists, keyed by their currency.
 */
data class LiquidityPoolListResponse(val status: String, val pools: Map<String, LiquidityPoolResponse>)
