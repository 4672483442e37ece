/*
 * Returns a fixed string that names the user setting view model class.
 */
package ir.dalrotor.viewmodel;

public final class UserSettingViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.UserSettingViewModel";
    }
}
