/*
 * Stores the given AppPreferences in TradesFragment's sessionManager field, which the hold timers
 * use on finish to turn off order confirmation.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;

public final class TradesFragmentMembersInjector {
  public static void injectDependency(TradesFragment instance,
      AppPreferences dependencyProvider) {
    instance.sessionManager = dependencyProvider;
  }
}
