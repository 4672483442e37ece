/*
 * Wraps a single CollateralMinMax under the field name collateral.
 */
package ir.dalrotor.models.emergencycancel

data class CollateralMinMaxResponse(
    val collateral: CollateralMinMax
)
