/*
 * Assigns the given AppPreferences to the address fragment's sessionManager field by reference,
 * with no null check.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.AppPreferences;

public final class AuthPhoneAdderssFragmentMembersInjector {
    public static void injectUser(AuthPhoneAdderssFragment authPhoneAdderssFragment, AppPreferences appPreferences) {
        authPhoneAdderssFragment.sessionManager = appPreferences;
    }
}
