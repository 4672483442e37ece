/*
 * Wraps a status, a list of delegation profits and a hasNext flag.
 */
package ir.dalrotor.models

data class LiquidityPoolProfitDepositsResponse(val status: String, val delegationProfits: List<DepositProfitResponse>, val hasNext: Boolean)
