/*
 * Names a plan by integer id, with its type and amount as strings.
 */
package ir.dalrotor.models

data class PlanRequest(
    val planId: Int,
    val type: String,
    val amount: String,
)
