/*
 * Declares the member-injection method for a TradesOrderHistoryActivity instance.
 */
package ir.dalrotor.activities;

public interface TradesOrderHistoryActivityComponent {
    void injectTradesOrderHistoryActivity(TradesOrderHistoryActivity tradesOrderHistoryActivity);
}
