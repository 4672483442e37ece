package ir.dalrotor.fragments.trade_exhange_fragment;

public interface TradeExchangeInjector {

    /**
     * Hilt_TradeExchangeFragment casts its component object to this type and calls it at most once
     * per instance.
     */
    public void inject(TradeExchangeFragment fragment);
}
