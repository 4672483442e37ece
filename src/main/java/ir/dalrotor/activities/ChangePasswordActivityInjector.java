/*
 * Declares one void method that takes a ChangePasswordActivity instance.
 */
package ir.dalrotor.activities;

public interface ChangePasswordActivityInjector {
  void injectChangePassword(ChangePasswordActivity changePasswordActivity);
}
