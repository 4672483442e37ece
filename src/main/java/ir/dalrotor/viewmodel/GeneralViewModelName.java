/*
 * Returns a fixed string that names the general view model class.
 */
package ir.dalrotor.viewmodel;

public final class GeneralViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.GeneralViewModel";
    }
}
