/*
 * Holds a balance as text plus two rial figures as Doubles.
 */
package ir.dalrotor.models

data class Staking (
    val balance: String,
    val rialBalance: Double,
    val rialBalanceSell: Double
)
