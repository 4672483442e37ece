/*
 * Records one plan subscription: its currency and status, its start, end and release times as
 * strings, and its amounts and rewards as doubles.
 */
package ir.dalrotor.models

data class PlanSubscription(
    val planId: Int,
    val currency: String,
    val status: String,
    val startedAt: String,
    val endedAt: String,
    val releasedAt: String,
    val amount: Double,
    val receivedReward: Double,
    val releasedAmount: Double,
    val announcedReward: Double,
    val extendedAmount: Double,
    val extendedPlanId: Int
)
