/*
 * Every field is mutable, nullable and defaulted, so Comment() builds an empty instance, with
 * filesUrls null rather than empty.
 */
package ir.dalrotor.models.ticketing

data class Comment(
        var actorName: String? = "",
        var content: String? = "",
        var createdAt: String? = "",
        var filesUrls: ArrayList<String>? = null,
        var ticketId: Int? = 0,
        var seenAt: String? = ""
)
