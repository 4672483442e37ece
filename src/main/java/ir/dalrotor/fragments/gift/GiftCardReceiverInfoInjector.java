/*
 * Declares the hook that supplies dependencies to a GiftCardReceiverInfoFragment.
 */
package ir.dalrotor.fragments.gift;

public interface GiftCardReceiverInfoInjector{
    void inject(GiftCardReceiverInfoFragment fragment);
}
