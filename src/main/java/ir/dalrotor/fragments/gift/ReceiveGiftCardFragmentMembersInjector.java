/*
 * Static helper that writes the given AppPreferences into a ReceiveGiftCardFragment's
 * sessionManager field, replacing any earlier value.
 */
package ir.dalrotor.fragments.gift;

import ir.dalrotor.AppPreferences;

public final class ReceiveGiftCardFragmentMembersInjector {
    public static void injectDependency(ReceiveGiftCardFragment receiveGiftCardFragment, AppPreferences sessionManager) {
        receiveGiftCardFragment.sessionManager = sessionManager;
    }

}
