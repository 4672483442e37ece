/*
 * Declares one void method that takes a SecurityActivity instance.
 */
package ir.dalrotor.activities;

public interface SecurityActivityInjector {
  void injectSecurity(SecurityActivity securityActivity);
}
