package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class ProfileActivityFieldInjector {
  /**
   * Writes the session into the activity's public sessionManager field.
   */
  public static void injectFactory(ProfileActivity activity, AppPreferences sessionManager) {
    activity.sessionManager = sessionManager;
  }
}
