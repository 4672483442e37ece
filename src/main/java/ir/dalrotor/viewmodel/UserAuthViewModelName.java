/*
 * Returns a fixed string that names the user auth view model class.
 */
package ir.dalrotor.viewmodel;

public final class UserAuthViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.UserAuthViewModel";
    }
}
