/*
 * Holds collateral, trade fee and extension fee, each as a Double.
 */
package ir.dalrotor.models.network

data class MarginPredict(
    val collateral: Double,
    val tradeFee: Double,
    val extensionFee: Double
)
