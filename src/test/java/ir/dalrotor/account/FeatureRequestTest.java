package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import ir.dalrotor.activities.FeatureRequestActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SettingsActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Feature request: the settings' ticketing row offers the feature; requesting it gives the user's place in the queue. */
public class FeatureRequestTest extends AppTestBase {

    @Test
    public void requestGivesQueuePlace() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_account);
        main.findViewById(R.id.settings).performClick();
        View row = Drive.next(SettingsActivity.class).findViewById(R.id.ticketing_layout);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        FeatureRequestActivity request = Drive.next(FeatureRequestActivity.class);
        waitUntil("feature status", () -> request.findViewById(R.id.card).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, request.findViewById(R.id.group).getVisibility());

        request.findViewById(R.id.btn_enable_feature).performClick();
        TextView place = request.findViewById(R.id.txt_description);
        waitUntil("queue place", () -> place.getVisibility() == View.VISIBLE);
        assertTrue(place.getText().toString().contains(request.getString(R.string.ticketing)));
    }
}
