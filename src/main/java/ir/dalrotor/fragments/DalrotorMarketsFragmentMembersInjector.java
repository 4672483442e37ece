/*
 * Stores the given AppPreferences in the fragment's userProfile field, replacing whatever it held
 * before.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.AppPreferences;

public final class DalrotorMarketsFragmentMembersInjector {
  public static void injectDependency(DalrotorMarketsFragment instance,
      AppPreferences dependencyProvider) {
    instance.userProfile = dependencyProvider;
  }
}
