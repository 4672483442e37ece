/*
 * Assigns the given AppPreferences to the fragment's field named viewModel, overwriting any
 * previous value.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.AppPreferences;

public final class CustomConfirmFragmentMembersInjector {
  public static void injectDependency(CustomConfirmFragment instance,
      AppPreferences dependencyProvider) {
    instance.viewModel = dependencyProvider;
  }
}
