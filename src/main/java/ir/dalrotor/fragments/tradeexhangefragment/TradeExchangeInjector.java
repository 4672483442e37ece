/*
 * Declares the method that Hilt_TradeExchangeFragment calls on its component to inject a
 * TradeExchangeFragment.
 */
package ir.dalrotor.fragments.tradeexhangefragment;


public interface TradeExchangeInjector {

    public void injectTradeExchangeFragment(TradeExchangeFragment fragment);
}
