/*
 * Wraps exactly one Ticket, and unlike Ticket's own fields, this property is non-nullable.
 */
package ir.dalrotor.models.ticketing

data class TicketData(
    val ticket: Ticket
)
