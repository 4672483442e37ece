package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class WalletActivityFieldInjector {
  /**
   * Writes the session into the activity's public sessionManager field.
   */
  public static void injectFactory(WalletActivity activity, AppPreferences sessionManager) {
    activity.sessionManager = sessionManager;
  }
}
