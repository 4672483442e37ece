/*
 * Declares the hook that supplies dependencies to a GiftCardDigitalAmountFragment.
 */
package ir.dalrotor.fragments.gift;

public interface GiftCardDigitalAmountInjector{
    void inject(GiftCardDigitalAmountFragment fragment);
}
