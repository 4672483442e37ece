/*
 * Signs in a level-44 user with a rial deposit, places a 0.01 BTC limit buy, taps yes on the
 * rating sheet and reads the toast, then places a second identical order. rateSheet is the one
 * lookup, used both to wait for the sheet and to check that it stays away.
 */
package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.dalrotor.fragments.RateAppBottomSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Rate the app: asked once, after the first order placed on the spot page; "yes" opens the store page (or says none is installed). */
public class RateAppTest extends AppTestBase {

    @Test
    public void askedAfterFirstOrderOnly() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        // 10,000,000,000 rls reads as 1,000,000,000 toman on the page. That is far above the
        // 30,000,000 toman each 0.01 buy at 3,000,000,000 costs, so both orders pass the balance
        // check.
        backend.deposit(email, "rls", 10_000_000_000.0);
        TradesFragment page = Spot.open();
        View root = page.requireView();
        Spot.placeBuy(root, "3000000000", "0.01");
        waitUntil("rating asked", () -> rateSheet(page) != null);
        assertEquals(page.getString(R.string.not_now), ((TextView) rateSheet(page).requireView().findViewById(R.id.rate_no)).getText().toString());
        Drive.tapOnScreen(rateSheet(page).requireView().findViewById(R.id.rate_yes));
        // the test device has no app store
        assertEquals(page.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());

        Drive.settle(300);
        Spot.placeBuy(root, "3000000000", "0.01");
        // The count reaching 2 shows the second order went through before the sheet's absence is
        // checked.
        waitUntil("second order counted", () -> Drive.find(root, "Open orders: 2") != null);
        assertNull(rateSheet(page));
    }

    private static RateAppBottomSheetFragment rateSheet(TradesFragment page) {
        // Only a resumed sheet counts, so one that was dismissed or not yet shown reads as null.
        return Drive.fragment(page.requireActivity().getSupportFragmentManager(), RateAppBottomSheetFragment.class, f -> f.isResumed());
    }
}
