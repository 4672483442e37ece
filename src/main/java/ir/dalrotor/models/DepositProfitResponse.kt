/*
 * Reports profit over a date span; only settledAt may be null.
 */
package ir.dalrotor.models

data class DepositProfitResponse(
    val userDelegationId: Int,
    val amount: Double,
    val currency: String,
    val fromDate: String,
    val toDate: String,
    val settledAt: String?
)
