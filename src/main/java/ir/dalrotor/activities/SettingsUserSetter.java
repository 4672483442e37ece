/*
 * Stores the given AppPreferences in the SettingsActivity's sessionManager field, overwriting the
 * previous value.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class SettingsUserSetter {
  public static void setUser(final SettingsActivity activity, AppPreferences
      sessionManager) {
    activity.sessionManager = sessionManager;
  }
}
