/*
 * Declares the hook that supplies dependencies to a SelectGiftCardDesignFragment.
 */
package ir.dalrotor.fragments.gift;

public interface SelectGiftCardDesignInjector{
    void inject(SelectGiftCardDesignFragment fragment);
}
