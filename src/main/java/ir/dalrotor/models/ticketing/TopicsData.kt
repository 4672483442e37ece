/*
 * Wraps a mutable list of Topic entries, so topics can be added or removed in place.
 */
package ir.dalrotor.models.ticketing

data class TopicsData(
    val topics: MutableList<Topic>
)
