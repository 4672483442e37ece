/*
 * Wraps a status string, a mutable java.util.ArrayList of StakingPlan entries and a hasNest flag.
 */
package ir.dalrotor.models

import java.util.ArrayList

data class StakingPlanResponse(
    val status: String,
    val result: ArrayList<StakingPlan>,
    val hasNest: Boolean,
)
