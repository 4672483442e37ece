/*
 * Declares the member-injection method for a FeatureRequestActivity instance.
 */
package ir.dalrotor.activities;

public interface FeatureRequestActivityComponent {
    void injectFeatureRequestActivity(FeatureRequestActivity featureRequestActivity);
}
