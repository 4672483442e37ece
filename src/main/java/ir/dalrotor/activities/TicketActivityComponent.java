/*
 * Declares the member-injection method for a TicketActivity instance.
 */
package ir.dalrotor.activities;

public interface TicketActivityComponent {
    void injectTicketActivity(TicketActivity ticketActivity);
}
