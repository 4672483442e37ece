/*
 * Single-method contract for injecting dependencies into a ReceivedGiftCardHistoryFragment.
 */
package ir.dalrotor.fragments.gift;

public interface ReceivedGiftCardHistoryFragmentInjector {
    void inject(ReceivedGiftCardHistoryFragment receivedGiftCardHistoryFragment);

}
