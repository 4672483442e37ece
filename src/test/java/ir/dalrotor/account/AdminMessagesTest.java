package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.CustomConfirmFragment;
import ir.dalrotor.fragments.CustomMessageFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Admin messages on the dashboard: a confirm message must be agreed to, then the pop-up notices follow in one pager; one with a link offers More, which opens it. */
public class AdminMessagesTest extends AppTestBase {

    @After
    public void withdrawMessages() {
        backend.removeInAppMessages("New terms");
        backend.removeInAppMessages("Maintenance");
        backend.removeInAppMessages("Release notes");
    }

    @Test
    public void confirmThenNotices() {
        backend.addInAppMessage("New terms", "Please accept the new terms.", false, 3);
        backend.addInAppMessage("Maintenance", "Deposits pause at night.", true, 1);
        backend.addInAppMessage("Release notes", "See what is new.", true, 1, "https://exchange.example/notes");
        Drive.signIn();
        // the dashboard, the first tab, opens under the confirm message
        MainActivity main = Drive.openMain();
        waitUntil("confirm dialog", () -> {
            CustomConfirmFragment c = Drive.fragment(main.getSupportFragmentManager(), CustomConfirmFragment.class, f -> f.getView() != null);
            return c != null && "New terms".contentEquals(((TextView) c.getView().findViewById(R.id.tv_title)).getText());
        });
        CustomConfirmFragment confirm = Drive.fragment(main.getSupportFragmentManager(), CustomConfirmFragment.class, f -> true);
        assertFalse(confirm.getView().findViewById(R.id.btn_resume).isEnabled());
        // title, message, the tick, then Continue
        Drive.standsAbove(confirm.getView().findViewById(R.id.tv_title), confirm.getView().findViewById(R.id.tv_message));
        Drive.standsAbove(confirm.getView().findViewById(R.id.tv_message), confirm.getView().findViewById(R.id.checkbox_agree));
        Drive.standsAbove(confirm.getView().findViewById(R.id.checkbox_agree), confirm.getView().findViewById(R.id.btn_resume));
        Drive.tapOnScreen(confirm.getView().findViewById(R.id.checkbox_agree));
        Drive.tapOnScreen(confirm.getView().findViewById(R.id.btn_resume));

        waitUntil("notices", () -> Drive.fragment(main.getSupportFragmentManager(), CustomMessageFragment.class, f -> f.getView() != null) != null);
        CustomMessageFragment notices = Drive.fragment(main.getSupportFragmentManager(), CustomMessageFragment.class, f -> true);
        assertEquals(2, ((ViewPager2) notices.getView().findViewById(R.id.pager_message)).getAdapter().getItemCount());
        assertEquals("Maintenance", notices.getMessages().get(0).getTitle());
        assertNotNull(Drive.find(notices.getView(), "Deposits pause at night."));
        // the notice's title over its words, its close button under them
        Drive.standsAbove(Drive.find(notices.getView(), "Maintenance"), Drive.find(notices.getView(), "Deposits pause at night."));
        Drive.standsAbove(Drive.find(notices.getView(), "Deposits pause at night."), notices.getView().findViewById(R.id.tv_close_message));
        // it has no link, so no More; the next notice (its dot tapped) has one, and its More opens it
        assertFalse(notices.getView().findViewById(R.id.tv_more).isShown());
        Drive.tapOnScreen(((TabLayout) notices.getView().findViewById(R.id.tab_layout_indicator)).getTabAt(1).view);
        Drive.settle(500);
        Drive.tapOnScreen(notices.getView().findViewById(R.id.tv_more));
        assertEquals(Uri.parse("https://exchange.example/notes"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }
}
