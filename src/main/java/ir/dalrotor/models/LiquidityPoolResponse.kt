package ir.dalrotor.models

/**
 * One pool as the server lists it, keyed by its currency; mapToLiquidityPoolModel turns it into a
 * LiquidityPoolModel.
 */
data class LiquidityPoolResponse(
    val id: Int,
    val capacity: Double,
    val filledCapacity: Double,
    val minDelegation: Double,
    val maxDelegation: Double,
    val APR: Double?,
    val currentProfit: Double,
    val hasActiveAlert: Boolean,
    val profitPeriod: Int,
    val startDate: String,
    val endDate: String,
    val profitDate: String,
    val hasDelegate: Boolean
)
