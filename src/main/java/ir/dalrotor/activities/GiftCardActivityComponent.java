/*
 * Declares the member-injection method for a GiftCardActivity instance.
 */
package ir.dalrotor.activities;

public interface GiftCardActivityComponent {
    void injectGiftCardActivity(GiftCardActivity giftCardActivity);
}
