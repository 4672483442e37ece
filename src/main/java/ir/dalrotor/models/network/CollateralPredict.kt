/*
 * Holds collateral and liquidation price as Double values, and marginRatio as a String.
 */
package ir.dalrotor.models.network

data class CollateralPredict(
    val collateral: Double,
    val marginRatio: String,
    val liquidationPrice: Double
)
