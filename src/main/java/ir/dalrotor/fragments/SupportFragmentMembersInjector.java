/*
 * Stores the given AppPreferences in the fragment's sessionManager field, replacing any earlier
 * value.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.AppPreferences;

public final class SupportFragmentMembersInjector {
  public static void injectDependency(SupportFragment instance,
      AppPreferences dependencyProvider) {
    instance.sessionManager = dependencyProvider;
  }
}
