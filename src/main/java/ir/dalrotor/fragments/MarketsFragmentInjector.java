/*
 * Declares one method that receives a MarketsFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface MarketsFragmentInjector {
  void injectMarketsFragment(MarketsFragment marketsFragment);
}
