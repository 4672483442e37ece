/*
 * Holds a status, a PlanRequest result and a hasNest flag as read-only vals.
 */
package ir.dalrotor.models

data class CancelPlanResponse(
    val status: String,
    val result: PlanRequest,
    val hasNest: Boolean
)
