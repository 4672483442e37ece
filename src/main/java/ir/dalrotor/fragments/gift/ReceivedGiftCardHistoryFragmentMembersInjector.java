/*
 * Static helper that writes the given AppPreferences into a ReceivedGiftCardHistoryFragment's
 * appPreferences field, even though the parameter is named sessionManager.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.AppPreferences;

public final class ReceivedGiftCardHistoryFragmentMembersInjector {
    public static void injectDependency(ReceivedGiftCardHistoryFragment receivedGiftCardHistoryFragment, AppPreferences sessionManager) {
        receivedGiftCardHistoryFragment.appPreferences = sessionManager;
    }

}
