/*
 * Pairs a status string with a list of integer entries for a watch list.
 */
package ir.dalrotor.models

data class WatchList(
    val status: String,
    val result: List<Int>
)
