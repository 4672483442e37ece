/*
 * Request body carrying the single plan id to watch.
 */
package ir.dalrotor.models

data class WatchRequest(
    val planId: Int
)
