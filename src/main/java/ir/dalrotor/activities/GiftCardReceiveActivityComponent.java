/*
 * Declares the injection method, which takes a GiftCardReciveActivity despite the interface's
 * spelling.
 */
package ir.dalrotor.activities;

public interface GiftCardReceiveActivityComponent {
    void injectGiftCardReceiveActivity(GiftCardReciveActivity giftCardReciveActivity);
}
