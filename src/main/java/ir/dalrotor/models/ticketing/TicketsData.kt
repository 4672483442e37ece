/*
 * Wraps a read-only, non-nullable list of Ticket objects.
 */
package ir.dalrotor.models.ticketing

data class TicketsData(
    val tickets: List<Ticket>
)
