/*
 * Holds string lists for topic, content and ticket, each defaulting to null.
 */
package ir.dalrotor.models.ticketing

data class Errors(
        val topic: ArrayList<String>? = null,
        val content: ArrayList<String>? = null,
        val ticket: ArrayList<String>? = null
)
