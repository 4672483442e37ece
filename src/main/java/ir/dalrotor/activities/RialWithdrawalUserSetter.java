/*
 * Stores the given AppPreferences in the RialWithdrawalActivity's sessionManager field,
 * overwriting the previous value.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class RialWithdrawalUserSetter {
  public static void setUser(final RialWithdrawalActivity activity, AppPreferences
      sessionManager) {
    activity.sessionManager = sessionManager;
  }
}
