/*
 * Declares the method PasswordRecovery2ActivityHiltBase calls to inject
 * PasswordRecovery2Activity's members.
 */
package ir.dalrotor.activities;

public interface PasswordRecovery2ActivityComponent {
    void injectPasswordRecovery2Activity(PasswordRecovery2Activity passwordRecovery2Activity);
}
