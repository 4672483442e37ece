/*
 * Drives the margin page through a resting short order and its cancel. It funds and unlocks margin
 * for a new user, then places the order through the Margin helpers and cancels it from the
 * open-orders list. The tab title's count and the empty-list text are checked both before and
 * after the cancel, so the list and the tab label must each follow it.
 */
package ir.dalrotor.trade;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.fragments.bottomsheets.CancelOrderSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Margin page's open-orders tab: a short limit order above the market rests and is cancelled after the sheet's confirm. */
public class MarginCancelTest extends AppTestBase {

    @Test
    public void openShortOrderIsCancelled() {
        String email = Drive.signIn();
        // 1,000,000,000 rials go into the margin wallet, the balance the short is placed against.
        backend.depositMargin(email, "rls", 1_000_000_000);
        AppPreferences session = App.getInstance().getUserSession();
        // These three session flags are set before the page opens, as Margin.openWith does, so the
        // page opens with margin turned on.
        session.setMarginEnabled(true);
        session.setMarginRulesAccepted(true);
        session.setMarginQuizPassed(true);
        MarginFragment margin = Margin.open();
        // placeShort waits for the wallet itself and returns only once the page's snackbar shows
        // the order placed.
        Margin.placeShort(margin, "4100000000", "0.01");
        // The open-orders list lives inside the view pager's page, so it is looked up from there.
        View page = margin.requireView().findViewById(R.id.view_pager);
        RecyclerView orders = page.findViewById(R.id.rv_open_orders);
        waitUntil("order listed", () -> orders.getAdapter().getItemCount() == 1);
        waitUntil("tab counts it", () -> "Open orders: 1".equals(margin.binding.tabLayout.getTabAt(0).getText().toString()));
        assertNull(Drive.find(page, "No open orders"));
        // Margin.row settles first, so the row's view holder is laid out before its cancel button
        // is tapped.
        Drive.tapOnScreen(Margin.row(orders, 0).findViewById(R.id.open_order_cancel_btn));
        Drive.settle(100);
        CancelOrderSheetFragment sheet = Drive.fragment(margin.getParentFragmentManager(), CancelOrderSheetFragment.class, f -> f.isResumed());
        Drive.tapOnScreen(sheet.getDialog().findViewById(R.id.btn_confirm));
        waitUntil("order gone", () -> "Open orders: 0".equals(margin.binding.tabLayout.getTabAt(0).getText().toString()));
        assertNotNull(Drive.find(page, "No open orders"));
    }
}
