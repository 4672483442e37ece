/*
 * Signs a new user in with a token from the backend and waits for the profile to load in the
 * background. Then it swaps in a bad token and waits for the session check to sign out.
 */
package ir.dalrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.utils.SecurePrefs;

/** Signing in stores the session and the profile; the session check ends a token the server refuses. */
public class SessionTest extends AppTestBase {

    @Test
    public void loginStoresProfileAndSessionCheckEndsRefusedToken() {
        String email = newUserEmail();
        String token = backend.createUser(email, null, "Secret1234");
        AppPreferences session = App.getInstance().getUserSession();

        session.login(email, token);
        assertTrue(session.isLoggedIn());
        waitUntil("profile", () -> session.getProfile() != null);
        assertEquals(email, session.getProfile().getEmail());

        // Only the stored token changes, so the session counts as logged in until the check's
        // answer arrives.
        SecurePrefs.setToken("not-a-token");
        session.validateSession();
        waitUntil("session end", () -> !session.isLoggedIn());
        assertFalse(session.isLoggedIn());
    }
}
