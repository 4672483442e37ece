/*
 * Like RequestPlanResponse, except that the result is a list of PlanRequest entries.
 */
package ir.dalrotor.models

import java.util.ArrayList

data class RequestedPlansResponse(
    val status: String,
    val result: ArrayList<PlanRequest>,
    val hasNest: Boolean,
)
