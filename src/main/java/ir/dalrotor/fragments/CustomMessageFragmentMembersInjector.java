/*
 * Assigns the given AppPreferences to the fragment's field named viewModel, overwriting any
 * previous value.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.AppPreferences;

public final class CustomMessageFragmentMembersInjector {
  public static void injectDependency(CustomMessageFragment instance,
      AppPreferences dependencyProvider) {
    instance.viewModel = dependencyProvider;
  }
}
