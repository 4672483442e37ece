/*
 * Pairs a status string with the one user delegation it concerns.
 */
package ir.dalrotor.models

data class LiquidityPoolParticipationResponse(val status: String, val userDelegation: UserDelegationResponse)
