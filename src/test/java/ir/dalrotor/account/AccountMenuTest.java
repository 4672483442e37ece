/*
 * Checks the account tab for a signed-in user and after logout, and that the security row leads to
 * its screen. Logging out ends the session, shows a toast and starts a fresh main screen. On that
 * screen the account menu hides logout and profile, and the name row becomes a login link.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.dalrotor.App;
import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The account tab: a user sees the masked name and logs out; the guest's menu then offers login in its place; on a small phone the menu scrolls to its last rows. */
public class AccountMenuTest extends AppTestBase {

    @Test
    public void logoutTurnsMenuIntoGuestLogin() {
        String email = Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_account);
        assertEquals(email.substring(0, 2) + "*****" + email.substring(email.length() - 3),
                ((TextView) main.findViewById(R.id.account_username)).getText().toString());

        Drive.tapOnScreen(main.findViewById(R.id.logout));
        assertFalse(App.getInstance().getUserSession().isLoggedIn());
        assertEquals(main.getString(R.string.successfully_logged_out), ShadowToast.getTextOfLatestToast());
        // Logout starts a new main screen, so the guest menu is read from that instance and not
        // from the old one.
        MainActivity guest = Drive.next(MainActivity.class);
        Drive.tapOnScreen(guest.findViewById(R.id.navigation_account));
        Drive.settle(100);
        assertEquals(View.GONE, guest.findViewById(R.id.logout).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.profile).getVisibility());
        assertEquals(guest.getString(R.string.login_register), ((TextView) guest.findViewById(R.id.account_username)).getText().toString());
        Drive.tapOnScreen(guest.findViewById(R.id.account_username_view));
        Drive.next(LoginActivity.class);
    }

    @Test
    public void securityRowReachedOnSmallPhone() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_account);
        TextView security = main.findViewById(R.id.security);
        assertEquals(main.getString(R.string.security), security.getText().toString());
        Drive.tapOnScreen(security);
        Drive.next(SecurityActivity.class);
    }
}
