/*
 * Returns a fixed string that names the alert view model class.
 */
package ir.dalrotor.viewmodel;

public final class AlertViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.AlertViewModel";
    }
}
