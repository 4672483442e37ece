/*
 * Pairs a topic id, fixed once built, with a title that can change.
 */
package ir.dalrotor.models.ticketing

data class Topic(
    val id: Int,
    var title: String
)
