/*
 * Returns a fixed string that names the authentication view model class.
 */
package ir.dalrotor.viewmodel;

public final class AuthenticationViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.AuthenticationViewModel";
    }
}
