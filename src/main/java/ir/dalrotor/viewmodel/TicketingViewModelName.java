/*
 * Returns a fixed string that names the ticketing view model class.
 */
package ir.dalrotor.viewmodel;

public final class TicketingViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.TicketingViewModel";
    }
}
