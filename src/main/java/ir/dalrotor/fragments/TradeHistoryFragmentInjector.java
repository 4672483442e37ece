/*
 * Declares one method that receives a TradeHistoryFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface TradeHistoryFragmentInjector {
  void injectTradeHistoryFragment(TradeHistoryFragment tradeHistoryFragment);
}
