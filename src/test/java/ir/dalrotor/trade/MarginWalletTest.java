/*
 * Checks spot-to-margin transfer and the margin history screen through taps, reading the backend
 * balance to confirm funds moved. The transfer test checks the transfer screen's layout, picks the
 * toman row from the wallet sheet, and submits an amount over the spot balance to get the refusal.
 * It then submits a valid amount while backend answers are held, so the spinner can be seen, and
 * finally reads the first row of the margin portfolio tab. The history test steps through all
 * three tabs, waiting for answers before checking that none shows the failure line.
 */
package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.marginhistory.MarginHistoryActivity;
import ir.dalrotor.activities.spotmargintransfer.SpotMarginTransferActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Margin page: spot-to-margin transfer (typed in toman), the margin portfolio tab and the margin history. */
public class MarginWalletTest extends AppTestBase {

    @Test
    public void transferToMarginShowsInPortfolio() {
        String email = Drive.signIn();
        // 5_000_000 rials, which the transfer screen shows as 500,000 toman.
        backend.deposit(email, "rls", 5_000_000);
        App.getInstance().getUserSession().setMarginEnabled(true);
        View root = Margin.open().requireView();
        Drive.tapOnScreen(root.findViewById(R.id.button_transfer));
        SpotMarginTransferActivity transfer = Drive.next(SpotMarginTransferActivity.class);
        // reads Back, from, Switch, to, the coin, amount with unit and Max, the balance after its label, Transfer; no spinner at rest
        int[] order = {R.id.btn_back, R.id.tv_from_wallet, R.id.btn_switch_wallet, R.id.tv_to_wallet, R.id.layout_coin, R.id.et_amount, R.id.tv_balance, R.id.btn_transfer};
        // Each neighbouring pair is checked with standsAbove, so the array gives the top-to-bottom
        // order.
        for (int i = 1; i < order.length; i++) Drive.standsAbove(transfer.findViewById(order[i - 1]), transfer.findViewById(order[i]));
        SpotHistoryTest.beside(transfer.findViewById(android.R.id.content), R.id.tv_from_wallet, R.string.transfer_from);
        SpotHistoryTest.beside(transfer.findViewById(android.R.id.content), R.id.tv_balance, R.string.available_balance);
        View[] line = {transfer.findViewById(R.id.et_amount), transfer.findViewById(R.id.tv_amount_currency), transfer.findViewById(R.id.btn_max)};
        // For the unit and then Max, the left neighbour's right edge must not pass its left edge,
        // and its vertical span must overlap the amount field's.
        for (int i = 1; i < line.length; i++) assertTrue("amount, unit, Max on a line", line[i - 1].getRight() <= line[i].getLeft() && line[i].getTop() < line[0].getBottom() && line[0].getTop() < line[i].getBottom());
        assertFalse(transfer.findViewById(R.id.progress_bar).isShown() || transfer.findViewById(R.id.btn_login).isShown());
        // the coin row opens the wallet sheet; its toman row keeps rials
        Drive.tapOnScreen(transfer.findViewById(R.id.layout_coin), ((TextView) transfer.findViewById(R.id.tv_coin_name)).getText().toString());
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.layout_toman), transfer.getString(R.string.toman));
        EditText amount = transfer.findViewById(R.id.et_amount);
        // the field is in toman: 600,000 is over the 500,000 toman held, and refused with the reason
        amount.setText("600000");
        Drive.tapOnScreen(transfer.findViewById(R.id.btn_transfer));
        View screen = transfer.getWindow().getDecorView();
        // Waits for the snackbar text view to exist before reading it.
        waitUntil("refusal shown", () -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("The spot wallet does not hold this amount.", ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        amount.setText("200000");
        View spinner = transfer.findViewById(R.id.progress_bar);
        // The tap and the spinner check run inside holdAnswers, so the spinner is seen while the
        // answer is held back.
        backend.holdAnswers(() -> {
            Drive.tapOnScreen(transfer.findViewById(R.id.btn_transfer));
            waitUntil("spinner while sent", spinner::isShown);
        });
        // 200,000 toman is 2,000,000 rials, leaving 5,000,000 − 2,000,000 = 3,000,000 in the spot
        // wallet.
        waitUntil("moved", () -> backend.balance(email, "rls") == 3_000_000);
        waitUntil("spinner gone", () -> !spinner.isShown());
        Drive.back();
        ViewPager2 tabs = root.findViewById(R.id.view_pager);
        // Tab 2 is the margin portfolio tab.
        Drive.tapOnScreen(((com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tab_layout)).getTabAt(2).view);
        Drive.settle(300);
        RecyclerView wallets = ((View) tabs).findViewById(R.id.rv_wallets);
        // The adapter is null until the list is set up, so it is checked before its count is read.
        waitUntil("margin wallets", () -> wallets.getAdapter() != null && wallets.getAdapter().getItemCount() > 0);
        Drive.settle(100);
        // A positive item count does not mean rows are laid out, so the drawn children are counted
        // after a settle.
        assertTrue("a row drawn", wallets.getChildCount() > 0);
        // a line or two: the balance and the available balance each after its label
        View row = wallets.getChildAt(0);
        Drive.isListRow(row);
        SpotHistoryTest.beside(row, R.id.tv_margin_wallet_balance, R.string.balance);
        SpotHistoryTest.beside(row, R.id.tv_margin_wallet_active, R.string.available);
    }

    @Test
    public void historyShowsThreeTabs() {
        Drive.signIn();
        App.getInstance().getUserSession().setMarginEnabled(true);
        Drive.tapOnScreen(Margin.open().requireView().findViewById(R.id.tv_risk_horizontal));
        MarginHistoryActivity history = Drive.next(MarginHistoryActivity.class);
        ViewPager2 pager = history.findViewById(R.id.view_pager);
        // The pager must hold exactly three pages.
        assertEquals(3, pager.getAdapter().getItemCount());
        for (int tab = 0; tab < 3; tab++) {
            Drive.tapOnScreen(((com.google.android.material.tabs.TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(tab).view);
            Drive.settle(500);
            answersLanded();
            // The pager must be on the tab just tapped.
            assertEquals(tab, pager.getCurrentItem());
            // each tab's answer came: no failure line over it
            assertNull(Drive.find(pager, history.getString(R.string.request_failed)));
        }
    }
}
