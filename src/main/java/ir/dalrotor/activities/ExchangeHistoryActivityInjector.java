/*
 * Declares one void method that takes an ExchangeHistoryActivity instance.
 */
package ir.dalrotor.activities;

public interface ExchangeHistoryActivityInjector {
  void injectExchangeHistory(ExchangeHistoryActivity exchangeHistoryActivity);
}
