/*
 * Declares the method PasswordRecoveryActivityHiltBase calls to inject PasswordRecoveryActivity's
 * members.
 */
package ir.dalrotor.activities;

public interface PasswordRecoveryActivityComponent {
    void injectPasswordRecoveryActivity(PasswordRecoveryActivity passwordRecoveryActivity);
}
