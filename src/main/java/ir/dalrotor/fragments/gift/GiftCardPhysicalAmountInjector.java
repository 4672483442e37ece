/*
 * Declares the hook that supplies dependencies to a GiftCardPhysicalAmountFragment.
 */
package ir.dalrotor.fragments.gift;

public interface GiftCardPhysicalAmountInjector{
    void inject(GiftCardPhysicalAmountFragment fragment);
}
