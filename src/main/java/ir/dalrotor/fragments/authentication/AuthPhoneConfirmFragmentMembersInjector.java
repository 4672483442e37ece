/*
 * Assigns the given AppPreferences to the confirm fragment's sessionManager field by reference,
 * with no null check.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.AppPreferences;

public final class AuthPhoneConfirmFragmentMembersInjector {
    public static void injectUser(AuthPhoneConfirmFragment authPhoneConfirmFragment, AppPreferences appPreferences) {
        authPhoneConfirmFragment.sessionManager = appPreferences;
    }
}
