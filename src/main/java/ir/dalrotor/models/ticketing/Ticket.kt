/*
 * Holds one ticket: its content, state, file URLs, topic, comments and rating.
 */
package ir.dalrotor.models.ticketing

/**
 * Every property is nullable and has a default, so any of them can be left out.
 */
data class Ticket(
    val id: Int? = 0,
    var content: String? = "",
    val state: String? = "",
    val stateName: String? = "",
    val filesUrls: ArrayList<String>? = null,
    val createdAt: String? = "",
    var topic: Topic? = null,
    val comments: ArrayList<Comment>? = null,
    var topicId: Int? = 0,
    var rating: Int? = 0,
    var ratingNote: String? = ""
)
