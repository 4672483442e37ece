/*
 * Assigns the given AppPreferences to the mobile fragment's sessionManager field by reference,
 * with no null check.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.AppPreferences;

public final class AuthOneMobileFragmentMembersInjector {
    public static void injectUser(AuthOneMobileFragment authOneMobileFragment, AppPreferences appPreferences) {
        authOneMobileFragment.sessionManager = appPreferences;
    }
}
