/*
 * Holds a single amount, kept as a string, for a decrease request.
 */
package ir.dalrotor.models

data class LiquidityPoolParticipationDecreaseRequest(val amount: String)
