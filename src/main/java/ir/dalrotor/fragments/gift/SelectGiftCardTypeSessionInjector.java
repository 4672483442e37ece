/*
 * Sets the fragment's sessionManager field, which getSessionManager needs before onContinueClicked
 * can check two-factor status.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.AppPreferences;

public final class SelectGiftCardTypeSessionInjector {
    public static void inject(SelectGiftCardTypeFragment fragment, AppPreferences sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
