/*
 * Wraps one PlanRequest result with a status and a hasNest flag.
 */
package ir.dalrotor.models

data class PlanResponse(
    val status: String,
    val result: PlanRequest,
    val hasNest: Boolean,
)
