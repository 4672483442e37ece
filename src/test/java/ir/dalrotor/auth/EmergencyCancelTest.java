package ir.dalrotor.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.activities.WebViewActivity;
import ir.dalrotor.fragments.EmergencyCancelInfoDialog;
import ir.dalrotor.fragments.bottom_sheets.EmergencyCancellationSheetFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Emergency cancel from the security screen: with no code, the status view's info activates it and shows the link; then the activate question opens the SOS page with that code; a guest is sent to sign in. */
public class EmergencyCancelTest extends AppTestBase {

    private static View openSheet(SecurityActivity security) {
        Drive.tapOnScreen(security.findViewById(R.id.tv_emergency_cancellation_mode));
        Drive.settle(100);
        return Drive.fragment(security.getSupportFragmentManager(), EmergencyCancellationSheetFragment.class, f -> f.getView() != null && !f.isRemoving()).requireView();
    }

    /** The one state of the sheet a user sees: its status, activate question, result or sign-in notice. */
    private static int stateShown(View sheet) {
        int shown = 0;
        for (int id : new int[]{R.id.text_status, R.id.text_activate_question, R.id.text_result, R.id.text_unauthorized}) {
            if (sheet.findViewById(id).isShown()) {
                assertEquals("one state shown", 0, shown);
                shown = id;
            }
        }
        return shown;
    }

    @Test
    public void activatesFromInfoThenOpensSosPage() {
        Drive.signIn();
        SecurityActivity security = SecuritySettingsTest.openSecurity();
        // No code yet: the status view; its info dialog activates the cancel mode and shows the link.
        View sheet = openSheet(security);
        waitUntil("status", () -> sheet.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(R.id.text_status, stateShown(sheet));
        Drive.tapOnScreen(sheet.findViewById(R.id.yes_status));
        Drive.settle(100);
        View info = Drive.fragment(security.getSupportFragmentManager(), EmergencyCancelInfoDialog.class, f -> f.getView() != null).requireView();
        // its title, the words, then OK and Cancel at the foot
        Drive.standsAbove(info.findViewById(R.id.title_status), info.findViewById(R.id.text_status));
        Drive.standsAbove(info.findViewById(R.id.text_status), info.findViewById(R.id.ok));
        Drive.standsAbove(info.findViewById(R.id.ok), info.findViewById(R.id.cancel));
        Drive.tapOnScreen(info.findViewById(R.id.ok));
        TextView link = info.findViewById(R.id.link);
        waitUntil("link", () -> link.getText().toString().matches("https://exchange.example/sos/\\w+"));
        assertTrue(link.isShown());
        assertFalse(info.findViewById(R.id.ok).isShown());
        Drive.standsAbove(info.findViewById(R.id.text_result), link);
        Drive.standsAbove(link, info.findViewById(R.id.cancel));
        // the link's row copies it
        Drive.tapOnScreen(link);
        assertEquals(link.getText().toString(), security.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        Drive.tapOnScreen(info.findViewById(R.id.cancel));
        Drive.settle(100);

        // With the code: the activate question, which opens the SOS page.
        View again = openSheet(security);
        waitUntil("activate question", () -> again.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(R.id.text_activate_question, stateShown(again));
        Drive.tapOnScreen(again.findViewById(R.id.yes_activate));
        waitUntil("SOS page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link.getText().toString(), page.getStringExtra("url"));
    }

    @Test
    public void guestIsSentToSignIn() {
        View sheet = openSheet(SecuritySettingsTest.openSecurity());
        waitUntil("login notice", () -> sheet.findViewById(R.id.login).isShown());
        assertEquals(R.id.text_unauthorized, stateShown(sheet));
        Drive.tapOnScreen(sheet.findViewById(R.id.login));
        Drive.next(LoginActivity.class);
    }
}
