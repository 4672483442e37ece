/*
 * Pairs a lower and an upper collateral bound, both stored as Double values.
 */
package ir.dalrotor.models.emergencycancel

data class CollateralMinMax(
    val min: Double,
    val max: Double
)
