package ir.dalrotor.fragments.tradeexhangefragment;

import ir.dalrotor.fragments.trade_exhange_fragment.TradeExchangeFragment;

public interface TradeExchangeInjector {

    /**
     * Hilt_TradeExchangeFragment casts its component object to this type and calls it at most once
     * per instance.
     */
    public void injectTradeExchangeFragment(TradeExchangeFragment fragment);
}
