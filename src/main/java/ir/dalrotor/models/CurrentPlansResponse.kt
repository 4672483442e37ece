/*
 * Carries a status string, a mutable list of plan subscriptions and a flag.
 */
package ir.dalrotor.models

data class CurrentPlansResponse(val status: String, val result: ArrayList<PlanSubscription>,
    val hasNest: Boolean)
