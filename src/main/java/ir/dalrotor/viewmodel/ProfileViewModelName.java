/*
 * Returns a fixed string that names the profile view model class.
 */
package ir.dalrotor.viewmodel;

public final class ProfileViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.ProfileViewModel";
    }
}
