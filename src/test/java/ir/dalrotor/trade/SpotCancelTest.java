/*
 * Each test signs in a level-44 user, deposits rials, opens the spot page and places limit buys
 * through Spot.placeBuy. It then cancels through CancelOrderSheetFragment, either one order from
 * its row's cancel button or all of them from the cancel-all control. Success is checked on both
 * sides: the backend's blocked rial balance falls back to zero and the page's "Open orders" count
 * reaches 0.
 */
package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.fragments.bottomsheets.CancelOrderSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Spot page's open-orders tab: an open order is cancelled after the cancel sheet's confirm; cancel-all empties the list. */
public class SpotCancelTest extends AppTestBase {

    @Test
    public void openOrderIsCancelled() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        // 10,000,000,000 rls is 1,000,000,000 toman. A 0.01 BTC buy at 3,000,000,000 toman blocks
        // 30,000,000 toman, which is 300,000,000 rls.
        backend.deposit(email, "rls", 10_000_000_000.0);
        TradesFragment page = Spot.open();
        View root = page.requireView();
        Spot.placeBuy(root, "3000000000", "0.01");
        // The first order asks for a rating. Dismissing it here keeps that sheet from standing
        // over the list and the cancel sheet.
        Spot.notNow(page);
        RecyclerView orders = root.findViewById(R.id.rv_open_orders);
        // Row 0 is read below, so the list must have drawn exactly this one order first.
        waitUntil("order listed", () -> orders.getChildCount() == 1);
        // the row names the pair once, and the amount as filled / ordered
        assertEquals("Bitcoin / Toman", SpotOrderTest.line(orders.getChildAt(0).findViewById(R.id.persianPair)));
        // A filled amount of 0 shows that the order is still open, not partly matched.
        assertTrue(SpotOrderTest.line(orders.getChildAt(0).findViewById(R.id.secondLayout)).startsWith("Amount 0 / 0.01 BTC Price"));
        Drive.tapOnScreen(orders.getChildAt(0).findViewById(R.id.open_order_cancel_btn));
        CancelOrderSheetFragment sheet = Drive.fragment(page.requireActivity().getSupportFragmentManager(), CancelOrderSheetFragment.class, f -> f.isResumed());
        // no empty line under the question; the amount read as on the row
        assertFalse(sheet.getDialog().findViewById(R.id.tv_message).isShown());
        // The parent is read so that the label and unit around the amount are compared along with
        // the figure.
        assertEquals("Amount 0 / 0.01 BTC", SpotOrderTest.line((View) sheet.getDialog().findViewById(R.id.tv_amount).getParent()));
        // a limit order's sheet shows its price, and no trigger-price line
        assertTrue(sheet.getDialog().findViewById(R.id.tv_price).isShown());
        assertFalse(sheet.getDialog().findViewById(R.id.tv_stop_price).isShown());
        Drive.tapOnScreen(sheet.getDialog().findViewById(R.id.btn_confirm));
        // The 300,000,000 rls held for the order returns only once the backend has cancelled it.
        waitUntil("funds released", () -> backend.blocked(email, "rls") == 0);
        // The page's own count must also drop, not only the backend's holds.
        waitUntil("order gone", () -> Drive.find(root, "Open orders: 0") != null);
    }

    @Test
    public void cancelAllEmptiesTheList() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        TradesFragment page = Spot.open();
        View root = page.requireView();
        Spot.placeBuy(root, "3000000000", "0.01");
        waitUntil("first order counted", () -> Drive.find(root, "Open orders: 1") != null);
        // Only the first order asks for a rating, so it is dismissed once, between the two orders.
        Spot.notNow(page);
        // A second order at 3,100,000,000 brings the hold to 30,000,000 + 31,000,000 = 61,000,000
        // toman, or 610,000,000 rls.
        Spot.placeBuy(root, "3100000000", "0.01");
        waitUntil("second order counted", () -> Drive.find(root, "Open orders: 2") != null);
        // The same sheet class opens in its all-orders form, which the next asserts tell apart by
        // its shown message and hidden price.
        Drive.tapOnScreen(root.findViewById(R.id.tv_cancel_orders));
        CancelOrderSheetFragment sheet = Drive.fragment(page.requireActivity().getSupportFragmentManager(), CancelOrderSheetFragment.class, f -> f.isResumed());
        // it asks about all orders, in words, with no one order's figures
        assertTrue(sheet.getDialog().findViewById(R.id.tv_message).isShown());
        assertFalse(sheet.getDialog().findViewById(R.id.tv_price).isShown());
        Drive.tapOnScreen(sheet.getDialog().findViewById(R.id.btn_confirm));
        // The hold must fall from 610,000,000 rls to 0, so both orders' funds are released, not
        // just one.
        waitUntil("funds released", () -> backend.blocked(email, "rls") == 0);
        waitUntil("list emptied", () -> Drive.find(root, "Open orders: 0") != null);
    }
}
