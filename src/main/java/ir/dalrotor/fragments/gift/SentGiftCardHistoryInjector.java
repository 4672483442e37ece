/*
 * Declares the hook that supplies dependencies to a SentGiftCardHistoryFragment.
 */
package ir.dalrotor.fragments.gift;

public interface SentGiftCardHistoryInjector{
    void inject(SentGiftCardHistoryFragment fragment);
}
