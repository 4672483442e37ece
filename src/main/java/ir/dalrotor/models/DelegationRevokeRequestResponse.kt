/*
 * Describes one revoke request, with its date and status kept as unparsed strings.
 */
package ir.dalrotor.models

data class DelegationRevokeRequestResponse(
    val id: Int,
    val currency: String,
    val userDelegationId: Int,
    val amount: Double,
    val createdAt: String,
    val status: String
)
