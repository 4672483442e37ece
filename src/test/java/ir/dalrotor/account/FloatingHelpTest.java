/*
 * Opens the help sheet from the floating button on the dashboard, checks the order of its parts,
 * and picks the Trades topic, which should start live chat and close the sheet. After returning,
 * it opens the sheet again and deletes the button through a confirm dialog. The test then expects
 * the button to be gone and the session's floating-button setting to be off, which keeps it hidden
 * afterwards.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.support.LiveChatSupportActivity;
import ir.dalrotor.fragments.SupportFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The floating help button: its topics open live chat; deleting it hides the button for good. */
public class FloatingHelpTest extends AppTestBase {

    @Test
    public void topicOpensChatAndDeleteHidesButton() {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        View fab = main.findViewById(R.id.fabHelp);
        assertEquals(View.VISIBLE, fab.getVisibility());

        Drive.tapOnScreen(fab);
        Drive.settle(100);
        SupportFragment support = Drive.fragment(main.getSupportFragmentManager(), SupportFragment.class, f -> true);
        assertNotNull(support);
        // "Support" heads the topics and the ways; Remove and Close stand at the foot
        Drive.standsAbove(support.getView().findViewById(R.id.tv_title), support.getView().findViewById(R.id.list_tags));
        Drive.standsAbove(support.getView().findViewById(R.id.list_tags), support.getView().findViewById(R.id.tv_online_chat));
        Drive.standsAbove(support.getView().findViewById(R.id.tv_call_center), support.getView().findViewById(R.id.btn_close));
        Drive.tap(support.getView(), main.getString(R.string.trades));
        Drive.next(LiveChatSupportActivity.class);
        // The sheet is dismissed once a topic is chosen, so no SupportFragment is left.
        assertNull(Drive.fragment(main.getSupportFragmentManager(), SupportFragment.class, f -> true));
        Drive.back();

        Drive.tapOnScreen(fab);
        Drive.settle(100);
        Drive.tapOnScreen(Drive.fragment(main.getSupportFragmentManager(), SupportFragment.class, f -> true).getView().findViewById(R.id.btn_delete));
        Drive.settle(100);
        // Delete on the sheet only asks first; the button goes away only after the dialog's Delete
        // is tapped.
        Drive.tap(Drive.dialog(), main.getString(R.string.delete));
        assertEquals(View.GONE, fab.getVisibility());
        assertFalse(App.getInstance().getUserSession().isFloatingButton());
    }
}
