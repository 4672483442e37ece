/*
 * Records a delegation amount, with creation and request times kept as strings.
 */
package ir.dalrotor.models

data class DelegationTransactionResponse(
    val userDelegationId: Int,
    val amount: Double,
    val currency: String,
    val createdAt: String,
    val requestedAt: String
)
