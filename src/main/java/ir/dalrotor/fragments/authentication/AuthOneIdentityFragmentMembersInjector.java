/*
 * Assigns the given AppPreferences to the fragment's sessionManager field by plain reference, with
 * no null check.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.AppPreferences;

public final class AuthOneIdentityFragmentMembersInjector {
    public static void injectUser(AuthOneIdentityFragment authOneIdentityFragment, AppPreferences appPreferences) {
        authOneIdentityFragment.sessionManager = appPreferences;
    }
}
