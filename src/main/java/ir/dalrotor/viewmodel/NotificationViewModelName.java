/*
 * Returns a fixed string that names the notification view model class.
 */
package ir.dalrotor.viewmodel;

public final class NotificationViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.NotificationViewModel";
    }
}
