/*
 * Holds a single amount, kept as a string, for a participation request.
 */
package ir.dalrotor.models

data class LiquidityPoolParticipationRequest(val amount: String)
