/*
 * Takes a signed-in user from the help hub to the empty ticket list, then to the new-ticket screen
 * and back. The list's start request is captured and the add screen is built from it, so the
 * result can be fed back with receiveResult to make the list reload and show the one new row.
 * Along the way it checks the how-it-works dialog's layout, the department picker, the toast for
 * an empty message and the result code 160 on send. beside reads a row's values by their position
 * next to the labels.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.ocpsoft.prettytime.PrettyTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import ir.dalrotor.activities.AddTicketActivity;
import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Support tickets: the list starts empty; a ticket sent from the new-ticket screen (topic, text) shows among the open ones, made just now. */
public class NewTicketTest extends AppTestBase {

    @Test
    public void sentTicketShowsInOpenList() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.help_support));
        Drive.tapOnScreen(Drive.next(HelpSupportActivity.class).findViewById(R.id.tv_ticket));
        TicketActivity tickets = Drive.next(TicketActivity.class);
        waitUntil("empty list", () -> tickets.findViewById(R.id.group_nothing_item) != null
                && tickets.findViewById(R.id.group_nothing_item).getVisibility() == View.VISIBLE);
        // the empty list's picture, its title, then its words
        View empty = (View) tickets.findViewById(R.id.group_nothing_item).getParent();
        Drive.standsAbove(empty.findViewById(R.id.nothing_item_image), empty.findViewById(R.id.nothing_item_label));
        Drive.standsAbove(empty.findViewById(R.id.nothing_item_label), empty.findViewById(R.id.nothing_item_body));

        Drive.tapOnScreen(tickets.findViewById(R.id.btn_create_ticket));
        // The create button only records an intent and does not start the screen, so the test
        // builds AddTicketActivity from that same intent.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class, asked).setup().get();
        // The progress bar disappearing marks that the topics have loaded, so the department
        // picker has entries to choose from.
        waitUntil("topics", () -> add.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // "How tickets work": its title, each step's digit beside its words in order, Got it at the foot
        Drive.tapOnScreen(add.findViewById(R.id.ticket_info));
        Drive.settle(100);
        View how = Drive.dialog();
        Drive.standsAbove(how.findViewById(R.id.tv_title), how.findViewById(R.id.text1));
        int[] step = {R.id.text1, R.id.text2, R.id.text3, R.id.text4};
        int[] digit = {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4};
        // For each of the four steps, the digit shares the step's top edge and ends at or left of
        // the text. Each step stands above the next, and the last stands above Got it.
        for (int i = 0; i < 4; i++) {
            assertEquals(how.findViewById(step[i]).getTop(), how.findViewById(digit[i]).getTop());
            assertTrue(how.findViewById(digit[i]).getRight() <= how.findViewById(step[i]).getLeft());
            Drive.standsAbove(how.findViewById(step[i]), i < 3 ? how.findViewById(step[i + 1]) : how.findViewById(R.id.got_it));
        }
        Drive.tapOnScreen(how.findViewById(R.id.got_it));
        Drive.settle(100);
        Drive.tapOnScreen(add.findViewById(R.id.btn_select));
        Drive.settle(100);
        Drive.tap(Drive.dialog(), "Trading");
        assertEquals("Trading", ((TextView) add.findViewById(R.id.tv_department)).getText().toString());
        Drive.tapOnScreen(add.findViewById(R.id.btn_send));
        // A department with no text is refused with a toast and the screen stays open.
        assertEquals(add.getString(R.string.invalid_your_message), ShadowToast.getTextOfLatestToast());
        Drive.tapOnScreen(add.findViewById(R.id.et_message));
        Drive.type(add.findViewById(R.id.et_message), "My order did not fill.");
        Drive.tapOnScreen(add.findViewById(R.id.btn_send));
        waitUntil("ticket sent", add::isFinishing);
        assertEquals(160, shadowOf(add).getResultCode());

        // Returning the captured intent with code 160 runs the list's result handling as a real
        // return from the add screen would.
        shadowOf(tickets).receiveResult(asked, 160, null);
        waitUntil("ticket row", () -> {
            RecyclerView list = tickets.findViewById(R.id.list);
            return list != null && list.getChildCount() == 1;
        });
        assertTrue(Drive.find(tickets.findViewById(R.id.list), "Trading") != null);
        // each label stands right before what the row fills, on its line: the tracking number before "#<id>", the department before the topic
        View row = ((RecyclerView) tickets.findViewById(R.id.list)).getChildAt(0);
        Drive.isListRow(row);
        assertTrue(beside(row, tickets.getString(R.string.tracking_number)).startsWith("#"));
        assertEquals("Trading", beside(row, tickets.getString(R.string.department)));
        // Made just now, so it reads as just now.
        assertEquals(new PrettyTime().format(new Date(System.currentTimeMillis() - 1000)), ((TextView) tickets.findViewById(R.id.tv_create_time)).getText().toString());
    }

    /** The text of the shown text right after the label, on the label's line in the row. */
    private static String beside(View row, String label) {
        View title = Drive.find(row, label);
        TextView next = null;
        // Among the row's direct children, keeps the leftmost shown text that starts at or right
        // of the label's right edge and overlaps the label vertically. For example, with the label
        // ending at x=100 and texts at 120 and 300 on its line, 120 wins. When nothing matches,
        // next stays null and the last line throws.
        for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
            View view = ((android.view.ViewGroup) row).getChildAt(i);
            if (view instanceof TextView && view != title && view.isShown() && view.getLeft() >= title.getRight()
                    && view.getTop() < title.getBottom() && view.getBottom() > title.getTop()
                    && (next == null || view.getLeft() < next.getLeft())) {
                next = (TextView) view;
            }
        }
        return next.getText().toString();
    }
}
