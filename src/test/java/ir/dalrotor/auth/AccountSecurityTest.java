/*
 * Tests password change and sign-in history against a signed-in user, each starting from the
 * security screen that SecuritySettingsTest.openSecurity opens. The change test fills the form
 * through the shared AuthSteps helpers, which find fields by hint and type key by key. It then
 * reads each outcome from the snackbar text or from the form being cleared. The history test first
 * makes a failed login straight through the app's API service, then counts the rows the attempts
 * screen lists.
 */
package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import ir.dalrotor.App;
import ir.dalrotor.activities.ChangePasswordActivity;
import ir.dalrotor.activities.LoginAttemptsActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** From the security screen: the password is changed (a wrong current one and a too short new one refused, each for what it is) and the sign-in history lists the attempts. */
public class AccountSecurityTest extends AppTestBase {

    /**
     * Fills current, new and repeat in that order, with the same value in new and repeat, so a
     * refusal can only be about the current password or the new one's length.
     */
    private static void change(ChangePasswordActivity screen, String current, String next) {
        android.view.View root = screen.getWindow().getDecorView();
        AuthSteps.type(AuthSteps.field(root, screen.getString(R.string.current_password)), current);
        AuthSteps.type(AuthSteps.field(root, screen.getString(R.string.new_password)), next);
        AuthSteps.type(AuthSteps.field(root, screen.getString(R.string.repeat_new_password)), next);
        Drive.tapOnScreen(screen.findViewById(R.id.submit));
    }

    @Test
    public void changesPassword() {
        Drive.signIn();
        SecurityActivity security = SecuritySettingsTest.openSecurity();
        Drive.tapOnScreen(security.findViewById(R.id.tv_change_password));
        ChangePasswordActivity screen = Drive.next(ChangePasswordActivity.class);
        EditText current = screen.findViewById(R.id.old_password);
        // the title in the toolbar, then current, new and repeat, top to bottom
        assertEquals(screen.findViewById(R.id.change_password_toolbar_title), Drive.find(screen.findViewById(R.id.toolbar), screen.getString(R.string.change_password)));
        Drive.standsAbove(screen.findViewById(R.id.toolbar), current);
        assertTrue(AuthSteps.above(current, screen.findViewById(R.id.new_password)));
        assertTrue(AuthSteps.above(screen.findViewById(R.id.new_password), screen.findViewById(R.id.confirm_password)));

        // A wrong current password paired with an acceptable new one, so the refusal can only be
        // about the current password.
        change(screen, "Wrong12345", "Newpass123");
        waitUntil("refused", () -> screen.getString(R.string.invalid_current_password).equals(AuthSteps.snackbar(screen)));
        // The right current password with a six-character new one, so the refusal is for length
        // alone.
        change(screen, "Secret1234", "Short1");
        waitUntil("too short", () -> screen.getString(R.string.unacceptable_password).equals(AuthSteps.snackbar(screen)));
        // The later steps treat Secret1234 as the signed-in user's password; success shows as the
        // current-password field being emptied, since no snackbar text is awaited.
        change(screen, "Secret1234", "Newpass123");
        waitUntil("changed", () -> current.length() == 0);
    }

    @Test
    public void listsSignInAttempts() throws Exception {
        String email = Drive.signIn();
        Map<String, String> wrong = new HashMap<>();
        wrong.put("username", email);
        wrong.put("password", "Wrong12345");
        // The failed login goes through the API service directly and its response is ignored; it
        // only serves to leave an attempt on the account.
        App.getInstance().getApiService().login("0", wrong).execute();
        SecurityActivity security = SecuritySettingsTest.openSecurity();
        Drive.tapOnScreen(security.findViewById(R.id.login_history));
        LoginAttemptsActivity history = Drive.next(LoginAttemptsActivity.class);
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        waitUntil("attempts", () -> rows.getChildCount() == 1);
        // The row's address is the loopback address the test's own requests come from.
        assertEquals("127.0.0.1", ((TextView) rows.getChildAt(0).findViewById(R.id.ip)).getText().toString());
        Drive.isListRow(rows.getChildAt(0));
    }
}
