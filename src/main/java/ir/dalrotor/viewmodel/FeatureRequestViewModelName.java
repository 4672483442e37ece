/*
 * Returns a fixed string that names the feature request view model class.
 */
package ir.dalrotor.viewmodel;

public final class FeatureRequestViewModelName {
    public static String getName() {
        return "ir.dalrotor.viewmodel.FeatureRequestViewModel";
    }
}
