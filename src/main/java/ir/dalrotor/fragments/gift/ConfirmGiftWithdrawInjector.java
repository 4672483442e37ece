/*
 * Declares the hook that supplies dependencies to a ConfirmGiftWithdrawFragment.
 */
package ir.dalrotor.fragments.gift;

public interface ConfirmGiftWithdrawInjector{
    void inject(ConfirmGiftWithdrawFragment fragment);
}
