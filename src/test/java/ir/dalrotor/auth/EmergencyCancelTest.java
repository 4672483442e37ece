package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.activities.WebViewActivity;
import ir.dalrotor.fragments.bottom_sheets.EmergencyCancellationSheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Emergency cancel from the security screen: activating it opens the SOS page with the user's code; a guest is sent to sign in. */
public class EmergencyCancelTest extends AppTestBase {

    private static View openSheet() {
        SecurityActivity security = SecuritySettingsTest.openSecurity();
        security.findViewById(R.id.tv_emergency_cancellation_mode).performClick();
        Drive.settle(100);
        return Drive.fragment(security.getSupportFragmentManager(), EmergencyCancellationSheetFragment.class, f -> true).requireView();
    }

    @Test
    public void activatesAndOpensSosPage() {
        Drive.signIn();
        View sheet = openSheet();
        waitUntil("activate question", () -> sheet.findViewById(R.id.group_activate).getVisibility() == View.VISIBLE);
        sheet.findViewById(R.id.yes_activate).performClick();
        waitUntil("SOS page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").matches("https://exchange.example/sos/\\w+"));
    }

    @Test
    public void guestIsSentToSignIn() {
        View sheet = openSheet();
        waitUntil("login notice", () -> sheet.findViewById(R.id.login).isShown());
        sheet.findViewById(R.id.login).performClick();
        Drive.next(LoginActivity.class);
    }
}
