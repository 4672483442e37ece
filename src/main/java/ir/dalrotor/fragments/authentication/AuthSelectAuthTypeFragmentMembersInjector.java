/*
 * Assigns the given AppPreferences to the auth-type selection fragment's sessionManager field by
 * reference, with no null check.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.AppPreferences;

public final class AuthSelectAuthTypeFragmentMembersInjector {
    public static void injectUser(AuthSelectAuthTypeFragment authSelectAuthTypeFragment, AppPreferences appPreferences) {
        authSelectAuthTypeFragment.sessionManager = appPreferences;
    }
}
