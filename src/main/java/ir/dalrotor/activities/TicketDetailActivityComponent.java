/*
 * Declares the member-injection method for a TicketDetailActivity instance.
 */
package ir.dalrotor.activities;

public interface TicketDetailActivityComponent {
    void injectTicketDetailActivity(TicketDetailActivity ticketDetailActivity);
}
