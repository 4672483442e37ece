/*
 * Opens the support hub from the account tab and checks the call status against hours worked out
 * from the current clock. It then visits each row's page in turn, stepping back to the hub between
 * visits. Each tap is followed by Drive.next for the activity that row should open, so a wrong
 * destination fails at that step.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;

import ir.dalrotor.activities.AboutActivity;
import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.WebViewActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The support hub: phone hours (9 to 18, not on Fridays), and its rows open the fees page, live chat, the tickets and about. */
public class SupportHubTest extends AppTestBase {

    @Test
    public void showsHoursAndOpensItsPages() {
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.help_support));
        HelpSupportActivity hub = Drive.next(HelpSupportActivity.class);
        Calendar now = Calendar.getInstance();
        // This uses the same rule as the call sheet, on the default zone: Thursday 17:59 counts as
        // open, while Thursday 18:00 and any hour on Friday count as closed.
        boolean open = now.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY && now.get(Calendar.HOUR_OF_DAY) >= 9 && now.get(Calendar.HOUR_OF_DAY) < 18;
        assertEquals(hub.getString(open ? R.string.active : R.string.end_work_time), ((TextView) hub.findViewById(R.id.tv_call_status)).getText().toString());

        // The fees and about rows are found by their text anywhere in the window, not through an
        // id.
        View rows = hub.getWindow().getDecorView();
        Drive.tap(rows, hub.getString(R.string.fees));
        assertEquals("https://testnet.dalrotor.ir/pricing/", Drive.next(WebViewActivity.class).getIntent().getStringExtra("url"));
        Drive.back();
        assertEquals(hub.getString(R.string.online_chat), ((TextView) hub.findViewById(R.id.tv_support)).getText().toString());
        // the hub's four chat entries each say something of their own
        java.util.Set<String> words = new java.util.HashSet<>();
        // layout3 and layout4 are cast to TextView here, so those ids must be text views.
        for (int id : new int[] {R.id.tv_support, R.id.tv_call_date, R.id.layout3, R.id.layout4}) {
            words.add(((TextView) hub.findViewById(id)).getText().toString());
        }
        assertEquals(4, words.size());
        Drive.tapOnScreen(hub.findViewById(R.id.tv_support));
        Drive.next(LiveChatSupportActivity.class);
        Drive.back();
        Drive.tapOnScreen(hub.findViewById(R.id.layout0), hub.getString(R.string.tickets));
        Drive.next(TicketActivity.class);
        Drive.back();
        Drive.tapOnScreen(hub.findViewById(R.id.layout1), hub.getString(R.string.chat_with_support));
        Drive.next(LiveChatSupportActivity.class);
        Drive.back();
        Drive.tap(rows, hub.getString(R.string.title_about));
        Drive.next(AboutActivity.class);
    }
}
