/*
 * Declares one method that receives a MarketListFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface MarketListFragmentInjector {
  void injectMarketListFragment(MarketListFragment marketListFragment);
}
