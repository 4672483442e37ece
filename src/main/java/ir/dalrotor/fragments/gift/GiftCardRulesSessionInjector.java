/*
 * Assigns the given AppPreferences to the fragment's public sessionManager field by direct write.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.AppPreferences;

public final class GiftCardRulesSessionInjector {
    public static void inject(GiftCardRulesFragment fragment, AppPreferences sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
