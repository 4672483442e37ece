/*
 * Holds one market price alert: id, creation time and market are fixed, while its settings and
 * display flags stay mutable.
 */
package ir.dalrotor.models

data class Alert(
    val id: Long,
    val createdAt: String,
    val market: String,
    var type: String,
    var direction: String,
    var price: Double,
    var description: String?,
    var channel: String,
    var lastAlert: String?,
    var showDescriotion: Boolean,
    var isDeleting: Boolean
)
