/*
 * Wraps a status, a list of user delegations and a hasNext flag.
 */
package ir.dalrotor.models

data class LiquidityPoolParticipateListResponse(
    val status: String,
    val userDelegations: List<UserDelegationResponse>,
    val hasNext: Boolean
)
