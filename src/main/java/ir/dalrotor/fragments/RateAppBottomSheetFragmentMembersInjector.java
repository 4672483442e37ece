/*
 * Stores the given AppPreferences in the bottom sheet's sessionManager field, replacing any value
 * it held before.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.AppPreferences;

public final class RateAppBottomSheetFragmentMembersInjector {
  public static void injectDependency(RateAppBottomSheetFragment instance,
      AppPreferences dependencyProvider) {
    instance.sessionManager = dependencyProvider;
  }
}
