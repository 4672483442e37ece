package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import ir.dalrotor.activities.ExchangeHistoryActivity;
import ir.dalrotor.activities.FastConvertActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.ConfirmFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Convert page: a quoted conversion (its rate card turns the rate round), a quote closed before its countdown ends, the balance refreshed by a pull (and on its own after another page was looked at), the coins picked by search, its history screen (none for a guest, who is asked to log in), and small balances converted from the minimum-amount sheet. */
public class ConvertTest extends AppTestBase {

    @Test
    public void convertsRialsAfterQuote() {
        String email = Drive.signIn();
        backend.deposit(email, "rls", 10_000_000_000.0);
        View root = Convert.open();
        Convert.pay(root, "2000000");
        View quote = Convert.quote(root);
        // the rate card turns the rate the other way round
        TextView rate = quote.findViewById(R.id.exchange_rate);
        String asQuoted = rate.getText().toString();
        Drive.tapOnScreen(quote.findViewById(R.id.swap_card), asQuoted);
        assertNotEquals(asQuoted, rate.getText().toString());
        Drive.tapOnScreen(quote.findViewById(R.id.confirm_button));
        waitUntil("rials spent", () -> backend.balance(email, "rls") < 10_000_000_000.0);
        // 2,000,000 toman typed is 20,000,000 rials spent: the amount bought was worked out at the
        // estimate's price, and the market may move some percent before the quote (up to 1% a step)
        assertEquals(20_000_000, 10_000_000_000.0 - backend.balance(email, "rls"), 1_000_000);
        RecyclerView recent = root.findViewById(R.id.history_list);
        waitUntil("recent conversion listed", () -> recent.getAdapter().getItemCount() == 1);
        Drive.settle(100);
        assertEquals("its row drawn", 1, recent.getChildCount());
    }

    @Test
    public void quoteClosedBeforeItsCountdownEnds() {
        backend.deposit(Drive.signIn(), "rls", 10_000_000_000.0);
        View root = Convert.open();
        Convert.pay(root, "2000000");
        View quote = Convert.quote(root);
        Drive.tapOnScreen(quote.findViewById(R.id.cancel_button));
        waitUntil("quote closed", () -> !quote.isAttachedToWindow());
        // the quote's 10 s countdown ends with the sheet: the page stays, ready for another quote
        Drive.settle(11_000);
        assertTrue(root.findViewById(R.id.convert_button).isShown());
    }

    @Test
    public void estimateFollowsEachAmountAndTheBalance() {
        String email = Drive.signIn();
        backend.deposit(email, "rls", 100_000_000.0);
        View root = Convert.open();
        EditText src = root.findViewById(R.id.src_amount);
        TextView dest = root.findViewById(R.id.dest_amount);
        src.requestFocus();
        src.setText("1500000");
        waitUntil("estimate", () -> dest.length() > 0);
        // "10,000 IRT = 0.38 ADA": the estimate is the rate line's figure for each 10,000 toman paid
        String rate = ((TextView) root.findViewById(R.id.rate_text)).getText().toString();
        double per10000 = Double.parseDouble(rate.substring(rate.indexOf('=') + 1).trim().split(" ")[0]);
        assertEquals(150 * per10000, Double.parseDouble(dest.getText().toString().replace(",", "")), 150 * per10000 / 100);
        src.setText("3000000");
        waitUntil("second estimate", () -> Math.abs(Double.parseDouble(dest.getText().toString().replace(",", "")) - 300 * per10000) < 300 * per10000 / 100);
        src.setText("20000000");
        Drive.settle(100);
        TextView error = root.findViewById(R.id.tv_error);
        assertTrue(error.isShown());
        assertEquals(root.getContext().getString(R.string.low_balance), error.getText().toString());
        // Convert then offers a deposit: the sheet says why under its title, Deposit under that
        Drive.tapOnScreen(root.findViewById(R.id.convert_button));
        Drive.settle(300);
        TextView why = Drive.dialog().findViewById(R.id.tv_message_min_balance);
        assertTrue(why.isShown() && why.length() > 0);
        Drive.standsAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.lbl_insuffecient_balance));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.lbl_insuffecient_balance), why);
        Drive.standsAbove(why, Drive.dialog().findViewById(R.id.btn_deposit));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.cv_cancel));
        Drive.settle(300);

        // more rials arrive; a pull on the page refreshes its balance
        backend.deposit(email, "rls", 300_000_000.0);
        Drive.pullDown(root.findViewById(R.id.swipe_refresh));
        TextView balance = root.findViewById(R.id.balance_text);
        waitUntil("balance refreshed", () -> balance.getText().toString().startsWith("40,000,000"));
    }

    @Test
    public void balanceRefreshesAfterAnotherPage() {
        String email = Drive.signIn();
        backend.deposit(email, "rls", 100_000_000.0);
        View root = Convert.open();
        // the spot page looked at, then the convert page again
        TabLayout tabs = root.findViewById(R.id.tabs);
        Drive.tapOnScreen(tabs.getTabAt(0).view);
        Drive.settle(200);
        Drive.tapOnScreen(tabs.getTabAt(2).view);
        Drive.settle(200);
        // more rials arrive: the page's own 15 s refresh shows them, with no pull
        backend.deposit(email, "rls", 300_000_000.0);
        Drive.settle(16_000);
        TextView balance = root.findViewById(R.id.balance_text);
        waitUntil("balance refreshed", () -> balance.getText().toString().startsWith("40,000,000"));
    }

    @Test
    public void picksThePayCoinBySearch() {
        backend.deposit(Drive.signIn(), "rls", 10_000_000_000.0);
        View root = Convert.open();
        Drive.tapOnScreen(root.findViewById(R.id.src_selector));
        View sheet = Drive.dialog();
        RecyclerView coins = sheet.findViewById(R.id.rv_markets);
        waitUntil("pay coins", () -> coins.getAdapter().getItemCount() == 2);
        // the handle, the pair's sides and the search over the coins; a coin's row: icon, symbol, then its name beside it
        Drive.settle(100);
        Drive.standsAbove(sheet.findViewById(R.id.iv_top_lnd), sheet.findViewById(R.id.cl_src));
        Drive.standsAbove(sheet.findViewById(R.id.et_search), coins.getChildAt(0));
        Drive.isListRow(coins.getChildAt(0));
        assertTrue(coins.getChildAt(0).findViewById(R.id.tv_coin_name_full).getLeft() >= coins.getChildAt(0).findViewById(R.id.tv_coin_name_short).getRight());
        Drive.type(sheet.findViewById(R.id.et_search), "tether");
        Drive.tap(coins, "USDT");
        waitUntil("coins paid for in tether", () -> Drive.find(coins, "BTC") != null);
        Drive.tap(coins, "BTC");
        waitUntil("pair shown", () -> ((TextView) root.findViewById(R.id.src_coin_text)).getText().toString().equals("USDT"));
        assertEquals("BTC", ((TextView) root.findViewById(R.id.dest_coin_text)).getText().toString());
        // swapped, the page pays bitcoin: the receive sheet opens on that side
        Drive.tapOnScreen(root.findViewById(R.id.swap_button));
        // the sides turn 100 ms after the quote lands: the clock runs while waiting
        waitUntil("swapped", () -> { Drive.settle(50); return ((TextView) root.findViewById(R.id.src_coin_text)).getText().toString().equals("BTC"); });
        Drive.tapOnScreen(root.findViewById(R.id.dest_selector));
        assertEquals("BTC", ((TextView) Drive.dialog().findViewById(R.id.tv_src_exchange)).getText().toString());
    }

    @Test
    public void guestIsAskedToLogIn() {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.tapOnScreen(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).view);
        Drive.settle(200);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.close_button));
        View root = main.getWindow().getDecorView();
        assertEquals(main.getString(R.string.login_to_convert), ((TextView) root.findViewById(R.id.convert_button)).getText().toString());
        // a guest has no conversions: no history
        assertFalse(root.findViewById(R.id.history_button).isShown());
    }

    @Test
    public void historyScreenListsConversions() {
        String email = Drive.signIn();
        backend.deposit(email, "rls", 10_000_000_000.0);
        View root = Convert.open();
        Convert.convert(root, "2000000");
        waitUntil("rials spent", () -> backend.balance(email, "rls") < 10_000_000_000.0);
        Drive.tapOnScreen(root.findViewById(R.id.history_button));
        ExchangeHistoryActivity history = Drive.next(ExchangeHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rec_exchange_history);
        waitUntil("conversion listed", () -> list.getAdapter().getItemCount() == 1);
        Drive.settle(100);
        assertEquals("its row drawn", 1, list.getChildCount());
        Drive.standsAbove(Drive.find(history.getWindow().getDecorView(), history.getString(R.string.convert_history)), list.getChildAt(0));
        // a line for what was paid and one for what was received, each figure beside its label
        View row = list.getChildAt(0);
        Drive.isListRow(row);
        View paid = (View) Drive.find(row, history.getString(R.string.convert_paid)).getParent();
        View received = (View) Drive.find(row, history.getString(R.string.convert_received)).getParent();
        assertTrue(paid == row.findViewById(R.id.txt_amount_payment).getParent() && received == row.findViewById(R.id.txt_amount_recived).getParent());
        assertTrue(((TextView) row.findViewById(R.id.txt_amount_payment)).length() > 0 && ((TextView) row.findViewById(R.id.txt_amount_recived)).length() > 0);
        assertTrue(paid.getBottom() <= received.getTop());
        assertFalse("no empty line over it", history.findViewById(R.id.const_empty_exchange_history).isShown());
    }

    @Test
    public void belowMinimumOffersSmallBalanceConvert() {
        String email = Drive.signIn();
        backend.deposit(email, "rls", 10_000_000_000.0);
        backend.deposit(email, "btc", 0.00005);
        View root = Convert.open();
        Convert.pay(root, "1");
        // The page and the sheet each name the minimum with its figure
        String error = ((TextView) root.findViewById(R.id.tv_error)).getText().toString();
        assertTrue(error, error.matches("The minimum to convert is [0-9][0-9,.]* IRT"));
        String limit = ((TextView) Drive.dialog().findViewById(R.id.txt_alert_in_Card)).getText().toString();
        assertTrue(limit, limit.matches("The minimum .+ amount is [0-9][0-9,.]* \\S+"));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.txt_alert));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.txt_alert_dsc), Drive.dialog().findViewById(R.id.btn_mini_convert));
        SpotOrderTest.spanFoot(Drive.dialog(), R.id.btn_mini_convert, R.id.btn_go_to_main_convert);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.btn_mini_convert));
        FastConvertActivity fast = Drive.next(FastConvertActivity.class);
        RecyclerView wallets = fast.findViewById(R.id.rv_wallets);
        waitUntil("small balances listed", () -> wallets.getAdapter().getItemCount() > 0);
        answersLanded(); // the list is set again as each wallet answer lands: a row tapped before is gone
        Drive.settle(100);
        // the one small balance's row, as drawn, ticked on its own
        View row = wallets.getChildAt(0);
        assertEquals("btc", ((TextView) row.findViewById(R.id.tv_currency)).getText().toString().toLowerCase());
        // the bar with the title heads the list, Convert stands under it
        Drive.standsAbove(fast.findViewById(R.id.toolbar), wallets);
        Drive.standsAbove(row, fast.findViewById(R.id.btn_convert));
        Drive.tapOnScreen(row.findViewById(R.id.checkbox));
        Drive.tapOnScreen(fast.findViewById(R.id.btn_convert));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.title2), Drive.dialog().findViewById(R.id.ok_btn));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.ok_btn));
        waitUntil("bitcoin converted", () -> backend.balance(email, "btc") == 0);
        assertTrue(backend.balance(email, "rls") > 10_000_000_000.0);
        // the converted coin leaves the list and the choice: Convert again offers nothing to send
        waitUntil("nothing left to convert", () -> fast.findViewById(R.id.tv_no_convertible_balances).isShown());
        Drive.tapOnScreen(fast.findViewById(R.id.btn_convert));
        assertNull(Drive.fragment(fast.getSupportFragmentManager(), ConfirmFragment.class, Fragment::isAdded));
    }
}
