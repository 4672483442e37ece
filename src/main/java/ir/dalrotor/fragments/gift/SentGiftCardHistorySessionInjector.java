/*
 * Assigns the given AppPreferences to the fragment's appPreferences field by direct write,
 * replacing any earlier value.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.AppPreferences;

public final class SentGiftCardHistorySessionInjector {
    public static void inject(SentGiftCardHistoryFragment fragment, AppPreferences sessionManager) {
        fragment.appPreferences = sessionManager;
    }
}
