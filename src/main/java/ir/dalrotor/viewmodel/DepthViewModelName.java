/*
 * Returns a fixed string that names the depth view model class.
 */
package ir.dalrotor.viewmodel;

public final class DepthViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.DepthViewModel";
    }
}
