package ir.dalrotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.ReferralActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/**
 * Referral: the user's code from the stand-in; a new code with a 10/20 split is created and listed;
 * the sixth code made in the same visit opens a second page of codes.
 */
public class ReferralTest extends AppTestBase {

    @Test
    public void showsCodeAndCreatesSplitCode() {
        Drive.signIn();
        MainActivity main = Drive.openTab(R.id.navigation_account);
        Drive.tapOnScreen(main.findViewById(R.id.referral));
        ReferralActivity referral = Drive.next(ReferralActivity.class);
        TextView code = referral.findViewById(R.id.referral_code);
        waitUntil("referral code", () -> code.length() > 0);
        // the user's codes (none yet) are in: their record line goes (a later answer would empty the list again)
        waitUntil("codes fetched", () -> !referral.findViewById(R.id.records_number).isShown());
        assertTrue(((TextView) referral.findViewById(R.id.referral_link)).getText().toString().matches("https://exchange.example/signup/\\?refcode=\\w+"));

        // the SMS invite and the introduction link are on the page, and a finger reaches them
        Drive.tapOnScreen(referral.findViewById(R.id.sms));
        assertEquals("sms:", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        Drive.tapOnScreen(referral.findViewById(R.id.referral_introduction), referral.getString(R.string.referral_introduction));
        assertEquals("https://testnet.exchange.example/policies/referral/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));

        Drive.tapOnScreen(referral.findViewById(R.id.ten_percent));
        assertEquals("20%", ((TextView) referral.findViewById(R.id.friend_share)).getText().toString());
        Drive.tap(referral.getWindow().getDecorView(), referral.getString(R.string.percent_30));
        assertEquals("0%", ((TextView) referral.findViewById(R.id.friend_share)).getText().toString());
        Drive.tapOnScreen(referral.findViewById(R.id.ten_percent));
        Drive.tapOnScreen(referral.findViewById(R.id.create_referral_code));
        RecyclerView codes = referral.findViewById(R.id.referral_codes_recycler_view);
        waitUntil("new code listed", () -> codes.getAdapter().getItemCount() == 1);
        // the code's row is a line or two: its code, link and Share, and its figures after their labels
        Drive.settle(100);
        View row = codes.getChildAt(0);
        Drive.isListRow(row);
        assertEquals("20%", ((TextView) row.findViewById(R.id.friend_share)).getText().toString());
        assertEquals(Drive.find(row, referral.getString(R.string.referral_row_friend_share)).getParent(), row.findViewById(R.id.friend_share).getParent());
        assertTrue(Drive.find(row, referral.getString(R.string.referral_row_sign_ups)) != null && row.findViewById(R.id.referral_link).isShown()
                && row.findViewById(R.id.btn_share).isShown());
        View next = referral.findViewById(R.id.next);
        assertFalse(next.isEnabled());

        for (int made = 2; made <= 6; made++) {
            int count = made;
            Drive.tapOnScreen(referral.findViewById(R.id.create_referral_code));
            waitUntil("code " + count + " listed", () -> count <= 5 ? codes.getAdapter().getItemCount() == count : next.isEnabled());
        }
        Drive.tapOnScreen(next);
        Drive.settle(100);
        assertEquals("6", ((TextView) referral.findViewById(R.id.from)).getText().toString());
        assertEquals(1, codes.getAdapter().getItemCount());
    }
}
