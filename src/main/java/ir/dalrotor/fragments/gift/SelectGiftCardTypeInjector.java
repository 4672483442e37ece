/*
 * Declares the hook that supplies dependencies to a SelectGiftCardTypeFragment.
 */
package ir.dalrotor.fragments.gift;

public interface SelectGiftCardTypeInjector{
    void inject(SelectGiftCardTypeFragment fragment);
}
