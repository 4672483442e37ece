/*
 * Single-method contract for injecting dependencies into a ReceiveGiftCardFragment.
 */
package ir.dalrotor.fragments.gift;

public interface ReceiveGiftCardFragmentInjector {
    void inject(ReceiveGiftCardFragment receiveGiftCardFragment);
}
