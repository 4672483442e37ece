/*
 * Declares the method PinActivityHiltBase calls to inject PinActivity's members.
 */
package ir.dalrotor.activities;

public interface PinActivityComponent {
    void injectPinActivity(PinActivity pinActivity);
}
