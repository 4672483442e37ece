/*
 * Declares the method through which AboutActivityHiltBase injects AboutActivity's members.
 */
package ir.dalrotor.activities;

public interface AboutActivityComponent {
    void injectAboutActivity(AboutActivity aboutActivity);
}
