/*
 * Holds one static helper that writes an AppPreferences object straight into an
 * AuthOneBankInfoFragment's sessionManager field, with no null check.
 */
package ir.dalrotor.fragments.authentication;

import ir.dalrotor.AppPreferences;

/** Sets the session manager on the fragment. */
public final class AuthOneBankInfoSessionBinder {

    public static void setSessionManager(AuthOneBankInfoFragment fragment,
                                          AppPreferences sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
