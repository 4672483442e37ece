/*
 * Runs the ticketing feature from request to grant across settings, the feature request screen,
 * the profile and the help sheet. The request screen's card loads first. Tapping enable replaces
 * its info text with a queue description that names the feature, and from then on the settings row
 * and the sheet's ticket row stay hidden. After the user's flag is set on the backend, the test
 * loads the profile and then expects the sheet to show the ticket row, whose Verification topic
 * opens the ticket list.
 */
package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.activities.FeatureRequestActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ProfileActivity;
import ir.dalrotor.activities.SettingsActivity;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.fragments.SupportFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Feature request: the settings' ticketing row offers the feature; requesting it gives the user's place in the queue and hides the row; once staff grant it, the profile brings it and the help sheet shows the ticket row and its topics. */
public class FeatureRequestTest extends AppTestBase {

    @Test
    public void requestGivesQueuePlaceAndTheGrantShowsTickets() {
        String email = Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.settings));
        SettingsActivity settings = Drive.next(SettingsActivity.class);
        Drive.tapOnScreen(settings.findViewById(R.id.ticketing_layout), settings.getString(R.string.request_ticketing));
        FeatureRequestActivity request = Drive.next(FeatureRequestActivity.class);
        waitUntil("feature status", () -> request.findViewById(R.id.card).getVisibility() == View.VISIBLE);
        View info = request.findViewById(R.id.txt_message_feature);
        assertTrue(info.isShown());
        // the feature's name is the toolbar's title, over the card
        assertEquals(request.findViewById(R.id.alert_toolbar_title), Drive.find(request.findViewById(R.id.toolbar), request.getString(R.string.ticketing)));
        Drive.standsAbove(request.findViewById(R.id.alert_toolbar_title), request.findViewById(R.id.card));

        Drive.tapOnScreen(request.findViewById(R.id.btn_enable_feature), request.getString(R.string.enable_feature));
        TextView place = request.findViewById(R.id.txt_description);
        waitUntil("queue place", () -> place.getVisibility() == View.VISIBLE);
        assertTrue(place.getText().toString().contains(request.getString(R.string.ticketing)));
        assertFalse(info.isShown());
        // Two backs leave the request screen and then settings, returning to the main screen's
        // account tab.
        Drive.back();
        Drive.back();

        Drive.tapOnScreen(main.findViewById(R.id.settings));
        assertEquals(View.GONE, Drive.next(SettingsActivity.class).findViewById(R.id.ticketing_layout).getVisibility());
        Drive.back();
        View sheet = supportSheet(main);
        // Requesting alone, before any grant, still keeps the ticket row off the help sheet.
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_ticket).getVisibility());
        Drive.tapOnScreen(sheet.findViewById(R.id.btn_close));

        // The flag is keyed by the signed-in email, so the grant applies to this user only.
        backend.setFlag(email, "feature:ticketing", true);
        Drive.tapOnScreen(main.findViewById(R.id.profile));
        ProfileActivity profile = Drive.next(ProfileActivity.class);
        // Waiting for the email to fill makes sure the profile data has arrived before the test
        // leaves the screen.
        waitUntil("profile loaded", () -> ((TextView) profile.findViewById(R.id.txt_user_email)).length() > 0);
        Drive.back();
        View support = supportSheet(main);
        assertEquals(View.VISIBLE, support.findViewById(R.id.tv_ticket).getVisibility());
        Drive.tap(support, main.getString(R.string.verification));
        Drive.next(TicketActivity.class);
    }

    /** The floating help button's topics sheet. */
    private static View supportSheet(MainActivity main) {
        Drive.tapOnScreen(main.findViewById(R.id.fabHelp));
        Drive.settle(100);
        // requireView throws when the sheet has no view yet, so a sheet that did not open fails
        // here rather than at a later lookup.
        return Drive.fragment(main.getSupportFragmentManager(), SupportFragment.class, f -> true).requireView();
    }
}
