/*
 * Picks a whole-hour GMT offset whose local time falls inside or outside support hours and makes
 * it the default zone. It then opens the call sheet from the account tab through the support hub
 * and inspects the sheet. Changing the default zone affects the whole JVM. The zone is therefore
 * saved when each test instance is created and put back after each test, so later tests see the
 * original zone.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.Predicate;

import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Phone support sheet: within hours (not Fridays, 9:00 to 17:59) it dials the support number; outside them the call is off and chat is offered. */
public class PhoneSupportTest extends AppTestBase {
    /**
     * This is captured at construction, before openSheet replaces the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void dialsWithinHours() {
        // The predicate keeps the hub's rule: any day but Friday, hour 9 to 17, so 17:59 is in and
        // 18:00 is out.
        View sheet = openSheet(c -> c.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY && c.get(Calendar.HOUR_OF_DAY) >= 9 && c.get(Calendar.HOUR_OF_DAY) < 18);
        assertTrue(sheet.findViewById(R.id.btn_call).isEnabled());
        assertTrue(sheet.findViewById(R.id.iv_top_lnd).getHeight() > 0);
        Drive.standsAbove(sheet.findViewById(R.id.iv_top_lnd), sheet.findViewById(R.id.tv_title));
        Drive.standsAbove(sheet.findViewById(R.id.tv_desc), sheet.findViewById(R.id.btn_call));
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_chat).getVisibility());
        assertFalse(sheet.findViewById(R.id.tv_desc_warning).isShown());
        Drive.tap(sheet, sheet.getContext().getString(R.string.action_call));
        // The dial intent is read from the application shadow's record of started activities
        // instead of actually being launched.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());
    }

    @Test
    public void offersChatOutsideHours() {
        // The hours 8 and 19 sit one hour before the window opens and one hour after it has
        // closed.
        View sheet = openSheet(c -> c.get(Calendar.HOUR_OF_DAY) == 19 || c.get(Calendar.HOUR_OF_DAY) == 8);
        assertFalse(sheet.findViewById(R.id.btn_call).isEnabled());
        assertTrue(sheet.findViewById(R.id.tv_desc_warning).isShown());
        Drive.tapOnScreen(sheet.findViewById(R.id.btn_chat));
        Drive.next(LiveChatSupportActivity.class);
    }

    /** The hub's call row in a time zone where the local time now matches, then its sheet. */
    private static View openSheet(Predicate<Calendar> localNow) {
        // Offsets −12 to +14 give 27 zones, so every local hour of the day occurs at least once.
        // The first zone that matches wins. If none matches, the default zone is left as it was.
        for (int hours = -12; hours <= 14; hours++) {
            // With %+03d, 5 formats as "GMT+05:00" and −12 as "GMT-12:00", so the sign is always
            // written.
            TimeZone candidate = TimeZone.getTimeZone(String.format("GMT%+03d:00", hours));
            if (localNow.test(Calendar.getInstance(candidate))) {
                // Later calls to Calendar.getInstance() with no zone, in both the app and the
                // test, then read the chosen local time.
                TimeZone.setDefault(candidate);
                break;
            }
        }
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.help_support));
        Drive.tapOnScreen(Drive.next(HelpSupportActivity.class).findViewById(R.id.tv_call));
        // The pause lets the sheet appear before Drive.dialog() looks for it.
        Drive.settle(100);
        return Drive.dialog();
    }
}
