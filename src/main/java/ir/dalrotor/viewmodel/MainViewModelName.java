/*
 * Returns a fixed string that names the main view model class.
 */
package ir.dalrotor.viewmodel;

public final class MainViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.MainViewModel";
    }
}
