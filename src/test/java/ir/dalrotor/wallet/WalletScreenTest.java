package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.TransactionsActivity;
import ir.dalrotor.activities.WalletActivity;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** One wallet from its spot row: balance, a refresh that shows a new deposit and waits five minutes before the next, the withdraw button; its transactions, filtered by type. */
public class WalletScreenTest extends AppTestBase {

    private static WalletActivity openUsdtWallet() {
        String email = Drive.signIn();
        backend.deposit(email, "usdt", 100);
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        ((android.widget.EditText) main.findViewById(R.id.et_search)).setText("usdt");
        WalletRows.tap(main.findViewById(R.id.wallet_recycler), "usdt");
        WalletActivity[] wallet = new WalletActivity[1];
        // its market stats answered once the stored wallet shows: landing before it, they leave the
        // recent transactions unasked (README: known faults)
        backend.holdAnswers(() -> {
            wallet[0] = Drive.next(WalletActivity.class);
            waitUntil("balance", () -> ((TextView) wallet[0].findViewById(R.id.wallet_balance)).getText().toString().startsWith("100"));
        });
        return wallet[0];
    }

    @Test
    public void refreshShowsNewBalanceThenWaitsFiveMinutes() {
        WalletActivity wallet = openUsdtWallet();
        backend.deposit(wallet.getSessionManager().getProfile().getEmail(), "usdt", 1.25);
        // tapped once the screen's own wallet answers are stored (one landing after the refresh answer
        // clears the countdown: named in the README's known faults)
        waitUntil("wallet answers stored", () -> backend.quietFor(500));
        Drive.tapOnScreen(wallet.findViewById(R.id.refresh));
        waitUntil("cooldown", () -> wallet.findViewById(R.id.timer).isShown());
        TextView balance = wallet.findViewById(R.id.wallet_balance);
        waitUntil("new balance", () -> balance.getText().toString().startsWith("101.25"));
        assertFalse(wallet.findViewById(R.id.refresh).isEnabled());
        Drive.settle(290_000);
        assertFalse(wallet.findViewById(R.id.refresh).isEnabled());
        Drive.settle(11_000);
        assertTrue(wallet.findViewById(R.id.refresh).isEnabled());
        assertFalse(wallet.findViewById(R.id.timer).isShown());
        // the withdraw button, under the balances, starts a coin withdrawal: the coin's network sheet
        Drive.tapOnScreen(wallet.findViewById(R.id.withdrawal_btn), wallet.getString(R.string.withdrawal));
        assertTrue(Drive.fragment(wallet.getSupportFragmentManager(), WithdrawalSelectNetworkSheet.class, f -> f.isResumed()) != null);
    }

    @Test
    public void transactionsFilterByType() {
        WalletActivity wallet = openUsdtWallet();
        RecyclerView recent = wallet.findViewById(R.id.rv_wallet_transactions);
        // drawn once the transactions fetched after the wallet's markets have landed
        waitUntil("recent transaction drawn", () -> {
            Drive.settle(50);
            return recent.getChildCount() == 1;
        });
        assertFalse(wallet.findViewById(R.id.tv_no_wallet_transaction).isShown());
        // its arrow opens the balance after it, on the row's second line
        Drive.tapOnScreen(recent.getChildAt(0).findViewById(R.id.arrow_down));
        Drive.settle(100);
        assertTrue(recent.getChildAt(0).findViewById(R.id.balance).isShown());
        Drive.isListRow(recent.getChildAt(0));
        // 60 transactions in all: more than the 50 of a page
        for (int i = 0; i < 59; i++) backend.deposit(wallet.getSessionManager().getProfile().getEmail(), "usdt", 1);
        Drive.tapOnScreen(wallet.findViewById(R.id.cl_transactions), wallet.getString(R.string.transactions));
        TransactionsActivity transactions = Drive.next(TransactionsActivity.class);
        RecyclerView rows = transactions.findViewById(R.id.recycler_view);
        waitUntil("transactions", () -> rows.getAdapter().getItemCount() == 50);
        Drive.settle(100);
        assertTrue("its rows drawn", rows.getChildCount() > 1);
        // the toolbar, the filter, the list, then the paging buttons on screen under it
        Drive.standsAbove(transactions.findViewById(R.id.toolbar), transactions.findViewById(R.id.filter));
        Drive.standsAbove(transactions.findViewById(R.id.filter), rows);
        View next = transactions.findViewById(R.id.next);
        Rect shown = new Rect();
        Drive.standsAbove(rows, next);
        assertTrue("Next wholly on screen", next.getGlobalVisibleRect(shown) && shown.height() == next.getHeight());
        // the page's range beside the filter says what its figures are
        assertEquals("Rows 1 to 50", range(transactions));
        // a line or two with its detail closed; its arrow opens the detail: balance and fee after their labels
        View row = rows.getChildAt(0);
        Drive.isListRow(row);
        assertFalse(row.findViewById(R.id.row3).isShown() || row.findViewById(R.id.arrow_up).isShown());
        Drive.tapOnScreen(row.findViewById(R.id.arrow_down));
        Drive.settle(100);
        assertTrue(row.findViewById(R.id.arrow_up).isShown() && !row.findViewById(R.id.arrow_down).isShown());
        for (int[] figure : new int[][] {{R.id.balance, R.string.balance}, {R.id.calculated_fee, R.string.fee}}) {
            TextView value = row.findViewById(figure[0]);
            assertTrue(value.isShown() && value.length() > 0 && Drive.find(row, transactions.getString(figure[1])).getParent() == value.getParent());
        }

        Drive.tapOnScreen(transactions.findViewById(R.id.filter));
        Drive.settle(100);
        assertTrue("the handle is a bar", Drive.dialog().findViewById(R.id.iv_top_lnd).getHeight() > 0);
        Drive.standsAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.tv_title));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.rv_list_type), Drive.dialog().findViewById(R.id.btn_confirm));
        Drive.tap(Drive.dialog(), transactions.getString(R.string.deposit));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.btn_confirm));
        Drive.settle(100);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(transactions.findViewById(R.id.tv_no_transaction).isShown());
        // Next reaches the rows after the first 50, Previous comes back to them
        Drive.tapOnScreen(next, transactions.getString(R.string.next));
        waitUntil("second page", () -> "Rows 51 to 60".equals(range(transactions)));
        assertEquals(10, rows.getAdapter().getItemCount());
        Drive.tapOnScreen(transactions.findViewById(R.id.prev), transactions.getString(R.string.previous));
        waitUntil("first page again", () -> "Rows 1 to 50".equals(range(transactions)));
        assertEquals(50, rows.getAdapter().getItemCount());
    }

    /** The page's range beside the filter, as it reads. */
    private static String range(TransactionsActivity transactions) {
        android.view.ViewGroup range = transactions.findViewById(R.id.records_number);
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < range.getChildCount(); i++) {
            if (range.getChildAt(i) instanceof TextView && range.getChildAt(i).isShown()) line.append(((TextView) range.getChildAt(i)).getText()).append(' ');
        }
        return line.toString().trim();
    }
}
