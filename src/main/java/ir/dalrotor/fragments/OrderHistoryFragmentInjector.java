/*
 * Declares one method that receives an OrderHistoryFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface OrderHistoryFragmentInjector {
  void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment);
}
