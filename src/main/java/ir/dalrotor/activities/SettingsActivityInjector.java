/*
 * Declares one void method that takes a SettingsActivity instance.
 */
package ir.dalrotor.activities;

public interface SettingsActivityInjector {
  void injectSettings(SettingsActivity settingsActivity);
}
