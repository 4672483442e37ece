/*
 * Returns a fixed string that names the emergency cancel view model class.
 */
package ir.dalrotor.viewmodel;

public final class EmergencyCancelViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.EmergencyCancelViewModel";
    }
}
