/*
 * Holds a balance kept as text alongside two rial balance figures as doubles.
 */
package ir.dalrotor.models

data class YieldFarming(
    val balance: String,
    val rialBalance: Double,
    val rialBalanceSell: Double

)
