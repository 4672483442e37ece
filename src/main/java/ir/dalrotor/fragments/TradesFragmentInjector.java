/*
 * Declares one method that receives a TradesFragment to be injected.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;

public interface TradesFragmentInjector {
  void injectTradesFragment(TradesFragment tradesFragment);
}
