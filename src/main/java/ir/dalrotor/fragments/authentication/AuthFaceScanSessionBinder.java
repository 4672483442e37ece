package ir.dalrotor.fragments.authentication;

import ir.dalrotor.AppPreferences;

/** Sets the session manager on the fragment. */
public final class AuthFaceScanSessionBinder {

    /**
     * Overwrites any session manager already on the fragment; a null argument is stored as is.
     */
    public static void setSessionManager(AuthFaceScanFragment fragment,
                                          AppPreferences sessionManager) {
        fragment.sessionManager = sessionManager;
    }
}
