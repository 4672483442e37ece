/*
 * Returns a fixed string that names the referal view model class.
 */
package ir.dalrotor.viewmodel;

public final class ReferalViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.ReferalViewModel";
    }
}
