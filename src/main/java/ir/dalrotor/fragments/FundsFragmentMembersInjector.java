/*
 * Stores the given AppPreferences in the sessionManager field of the FundsFragment from the spot
 * wallet package, replacing any earlier value.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.fragments.walletfragment.spotwalletfragment.FundsFragment;

import ir.dalrotor.AppPreferences;

public final class FundsFragmentMembersInjector {
  public static void injectDependency(FundsFragment instance,
      AppPreferences dependencyProvider) {
    instance.sessionManager = dependencyProvider;
  }
}
