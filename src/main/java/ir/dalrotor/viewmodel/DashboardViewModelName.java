/*
 * Returns a fixed string that names the dashboard view model class.
 */
package ir.dalrotor.viewmodel;

public final class DashboardViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.DashboardViewModel";
    }
}
