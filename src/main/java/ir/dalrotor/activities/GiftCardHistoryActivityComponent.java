/*
 * Declares the member-injection method for a GiftCardHistoryActivity instance.
 */
package ir.dalrotor.activities;

public interface GiftCardHistoryActivityComponent {
    void injectGiftCardHistoryActivity(GiftCardHistoryActivity giftCardHistoryActivity);
}
