/*
 * Holds a request's queue position with its status code and status text.
 */
package ir.dalrotor.models

data class FeatureRequest (
    val position_in_queue: Int,
    val request_status: Int,
    val request_status_value: String
)
