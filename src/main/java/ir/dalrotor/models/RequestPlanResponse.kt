/*
 * Same shape as PlanResponse: a status, one PlanRequest result and a hasNest flag.
 */
package ir.dalrotor.models

data class RequestPlanResponse(
    val status: String,
    val result: PlanRequest,
    val hasNest: Boolean,
)
