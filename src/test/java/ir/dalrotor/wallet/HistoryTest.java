/*
 * Exercises the wallet history screen on the test backend. Each test first leaves a 10 USDT
 * withdrawal waiting at its confirm sheet, then reaches the history through the history button and
 * the USDT row. rows picks a tab's list by its fragment class and waits for items; one test
 * cancels the withdrawal, the other opens both details and reads back what their copy rows put on
 * the clipboard through copied.
 */
package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.AppUtils;
import ir.dalrotor.activities.DepositDetailActivity;
import ir.dalrotor.activities.HistoryActivity;
import ir.dalrotor.activities.WithdrawalDetailActivity;
import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.activities.withdrawalactivity.CoinConfirmSheet;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;
import ir.dalrotor.fragments.history.DepositsFragment;
import ir.dalrotor.fragments.history.WithdrawalsFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** History from the funds tab's history button: a withdrawal left unconfirmed is cancelled there; rows open their details, whose copy rows copy the transaction ID and the address. */
public class HistoryTest extends AppTestBase {
    /**
     * Sent as the destination by pendingWithdrawal and later compared, as the same string, with
     * the detail's address and with what its copy row puts on the clipboard.
     */
    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    @Test
    public void cancelsPendingWithdrawal() {
        pendingWithdrawal();
        HistoryActivity history = openHistory();
        // The other test reads the deposit list without a tap, so the withdrawal list needs its
        // tab chosen by label first.
        Drive.tap(history.findViewById(R.id.history_tabs), history.getString(R.string.withdrawal));
        RecyclerView rows = rows(history, WithdrawalsFragment.class);
        Drive.tapOnScreen(rows.getChildAt(0).findViewById(R.id.cancel_btn));
        // The first row is the single withdrawal from pendingWithdrawal; waiting for its status
        // view lets the cancel's answer land before the label is read.
        waitUntil("cancelled", () -> rows.getChildAt(0).findViewById(R.id.status).isShown());
        assertEquals(AppUtils.translate(history, "Canceled"), ((TextView) rows.getChildAt(0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void opensDepositAndWithdrawalDetails() {
        pendingWithdrawal();
        HistoryActivity history = openHistory();
        RecyclerView deposits = rows(history, DepositsFragment.class);
        // Exactly one row: the 100 USDT deposit made by pendingWithdrawal.
        waitUntil("deposit row", () -> deposits.getChildCount() == 1);
        Drive.isListRow(deposits.getChildAt(0));
        Drive.tapOnScreen(deposits.getChildAt(0));
        DepositDetailActivity deposit = Drive.next(DepositDetailActivity.class);
        assertEquals("USDT", ((TextView) deposit.findViewById(R.id.deposit_currency)).getText().toString());
        Drive.tapOnScreen(deposit.findViewById(R.id.copy_layout), deposit.getString(R.string.copy_transaction_id));
        assertEquals(((TextView) deposit.findViewById(R.id.deposit_txid)).getText().toString(), copied(deposit));
        // Closes the detail so the tab tap below reaches the history screen again.
        Drive.back();

        Drive.tap(history.findViewById(R.id.history_tabs), history.getString(R.string.withdrawal));
        RecyclerView withdrawals = rows(history, WithdrawalsFragment.class);
        Drive.isListRow(withdrawals.getChildAt(0)); // with its cancel button
        Drive.tapOnScreen(withdrawals.getChildAt(0));
        WithdrawalDetailActivity detail = Drive.next(WithdrawalDetailActivity.class);
        assertEquals(ADDRESS, ((TextView) detail.findViewById(R.id.address)).getText().toString());
        // Still New, since the code was never entered on the confirm sheet.
        assertEquals(AppUtils.translate(detail, "New"), ((TextView) detail.findViewById(R.id.status)).getText().toString());
        Drive.tapOnScreen(detail.findViewById(R.id.copy), detail.getString(R.string.copy_address));
        assertEquals(ADDRESS, copied(detail));
    }

    /**
     * Reads the first item of the primary clip; with nothing copied getPrimaryClip returns null
     * and this throws instead of failing an assertion.
     */
    private static String copied(android.content.Context screen) {
        return screen.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A user at level 44 with 100 USDT who sent the withdrawal form but left the code unconfirmed. */
    private static String pendingWithdrawal() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "usdt", 100);
        WithdrawalActivityNew withdrawal = Withdrawals.open("usdt", "BEP20");
        Withdrawals.send(withdrawal, ADDRESS, "10");
        // The code is never entered, so the withdrawal stays unconfirmed and shows in history with
        // a cancel button and the status New.
        waitUntil("confirm sheet", () -> Drive.fragment(withdrawal.getSupportFragmentManager(), CoinConfirmSheet.class, f -> f.isResumed()) != null);
        return email;
    }

    private static HistoryActivity openHistory() {
        // The history button leads to wallet selection, where the usdt row then opens the history
        // screen.
        SelectWalletActivity select = WalletRows.select(R.id.btn_history);
        WalletRows.tap(select.findViewById(R.id.recycler_view), "usdt");
        HistoryActivity history = Drive.next(HistoryActivity.class);
        Drive.settle(61_000); // its one-minute reload, which finds the tabs laid out (the first answer may come before)
        // its answer in (a later one would put back the rows as they stood when it was asked for)
        waitUntil("reloaded", () -> !history.findViewById(R.id.shimer_history).isShown());
        return history;
    }

    private static RecyclerView rows(HistoryActivity history, Class<? extends Fragment> tab) {
        // Both tabs' lists use the id deposits_history_recycler, so the fragment class picks which
        // list is found; the unchecked cast lets the wildcard class pass as Class<Fragment>.
        RecyclerView rows = Drive.fragment(history.getSupportFragmentManager(), (Class<Fragment>) tab, f -> true)
                .getView().findViewById(R.id.deposits_history_recycler);
        
        // Counting adapter items rather than child views waits for the data; the short settle then
        // gives layout time to create the row views read with getChildAt.
        waitUntil("rows", () -> rows.getAdapter().getItemCount() > 0);
        Drive.settle(100);
        return rows;
    }
}
