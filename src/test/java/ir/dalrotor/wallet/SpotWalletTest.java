package ir.dalrotor.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.FastConvertActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.adapters.WalletAdapter;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Spot wallet tab: the total of the stand-in's balances (the rial and every coin of the options), the eye masks it, hide-zero and search filter the rows, list type shows the pie; a pull on the list fetches the wallets again; the fast-convert sheet's rows open their lists. */
public class SpotWalletTest extends AppTestBase {

    @Test
    public void totalEyeHideZeroSearchAndListType() {
        String email = Drive.signIn();
        backend.deposit(email, "btc", 0.01);
        backend.deposit(email, "usdt", 100);
        backend.deposit(email, "rls", 9_500_000);
        backend.deposit(email, "sol", 2);
        backend.deposit(email, "bnb", 1.5);
        // a first start: the wallet lists hold the options' coins
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        View root = main.findViewById(R.id.main_fragment_container);
        TextView total = root.findViewById(R.id.tv_balance);
        RecyclerView rows = root.findViewById(R.id.wallet_recycler);
        WalletAdapter adapter = (WalletAdapter) rows.getAdapter();
        waitUntil("wallets", () -> adapter.getItemCount() > 2);
        waitUntil("total", () -> total.getText().toString().matches(".*\\d.*"));
        assertEquals(Math.round(24 * main.getResources().getDisplayMetrics().density), rows.getChildAt(0).findViewById(R.id.wallet_crypto_icon).getHeight()); // coin icon at its size
        Drive.isListRow(rows.getChildAt(0));
        double toman = 950_000;
        for (String coin : new String[] {"btc", "usdt", "sol", "bnb"}) {
            toman += backend.balance(email, coin) * backend.price(coin, "rls") / 10;
        }
        // the price moves a little between the wallets' answer and now
        assertEquals(toman, Double.parseDouble(total.getText().toString().replaceAll("[^0-9.]", "")), toman * 0.02);

        Drive.tapOnScreen(root.findViewById(R.id.iv_eye));
        assertEquals("******", total.getText().toString());
        Drive.tapOnScreen(root.findViewById(R.id.iv_eye));
        assertNotEquals("******", total.getText().toString());

        int all = adapter.getItemCount();
        Drive.tapOnScreen(root.findViewById(R.id.iv_zero_toggle));
        Drive.settle(100);
        assertEquals(5, adapter.getItemCount());
        for (String shown : new String[] {"rls", "sol", "bnb"}) {
            assertTrue(shown, adapter.getWallets().stream().anyMatch(w -> shown.equals(w.getCurrency())));
        }
        // a tap on the search field opens the search: the field takes the row, with its clear and close icons
        EditText search = root.findViewById(R.id.et_search);
        Drive.tapOnScreen(search);
        Drive.type(search, "btc");
        assertEquals("btc", adapter.getWallets().get(0).getCurrency());
        assertEquals(1, adapter.getItemCount());
        Drive.tapOnScreen(root.findViewById(R.id.iv_clear_search));
        assertEquals("", search.getText().toString());
        Drive.tapOnScreen(root.findViewById(R.id.iv_close_search));
        Drive.tapOnScreen(root.findViewById(R.id.iv_zero_toggle));
        Drive.settle(100);
        assertEquals(all, adapter.getItemCount());

        TextView listType = root.findViewById(R.id.tv_list_type);
        assertEquals(main.getString(R.string.simple_list), listType.getText().toString());
        assertFalse(root.findViewById(R.id.pie_chart).isShown() || root.findViewById(R.id.chart_recycler).isShown());
        Drive.tapOnScreen(listType);
        Drive.settle(100);
        // the sheet's handle, a bar at its top, over its choices
        assertTrue(Drive.dialog().findViewById(R.id.iv_top_lnd).getHeight() > 0);
        Drive.standsAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.rv_list_type));
        Drive.tap(Drive.dialog(), main.getString(R.string.pie_chart));
        assertTrue(root.findViewById(R.id.pie_chart).isShown() && root.findViewById(R.id.chart_recycler).isShown());
        RecyclerView legend = root.findViewById(R.id.chart_recycler);
        waitUntil("legend rows", () -> { Drive.settle(50); return legend.getChildCount() > 0; });
        Drive.isListRow(legend.getChildAt(0)); // the legend fits under the pie
        assertEquals(main.getString(R.string.pie_chart), listType.getText().toString());
    }

    @Test
    public void pullRefreshesTheProfits() {
        String email = Drive.signIn();
        backend.deposit(email, "btc", 0.5);
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        View root = main.findViewById(R.id.main_fragment_container);
        RecyclerView rows = root.findViewById(R.id.wallet_recycler);
        waitUntil("wallets", () -> rows.getAdapter().getItemCount() > 0);
        // no profits fetched yet: the block stays hidden until a pull reloads them
        assertFalse(root.findViewById(R.id.cl_profits).isShown());
        Drive.pullDown(rows);
        waitUntil("the day's profit after the pull", () -> root.findViewById(R.id.cl_profits).isShown());
        assertTrue(((TextView) root.findViewById(R.id.profits_amount)).getText().toString().matches(".*\\d.*"));
    }

    @Test
    public void pullRefreshesAndFastConvertRowOpensItsList() {
        String email = Drive.signIn();
        backend.deposit(email, "btc", 0.5);
        MainActivity main = Drive.openTab(R.id.navigation_funds);
        View root = main.findViewById(R.id.main_fragment_container);
        RecyclerView rows = root.findViewById(R.id.wallet_recycler);
        WalletAdapter adapter = (WalletAdapter) rows.getAdapter();
        waitUntil("wallets", () -> adapter.getItemCount() > 0);
        // a new user's verify status asks for verification until the code marks it pending
        assertEquals(main.getString(R.string.not_verified), ((TextView) root.findViewById(R.id.tv_verify_status)).getText().toString());

        backend.deposit(email, "eth", 2);
        Drive.pullDown(rows);
        waitUntil("eth listed after the pull", () -> adapter.getWallets().stream().anyMatch(w -> "eth".equals(w.getCurrency()) && w.getBalance() > 0));

        Drive.tapOnScreen(root.findViewById(R.id.btn_fast_convert));
        Drive.settle(100);
        // the handle on top, the title, then the rows
        Drive.standsAbove(Drive.dialog().findViewById(R.id.iv_top_lnd), Drive.dialog().findViewById(R.id.lbl_exchange_fast));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.lbl_exchange_fast), Drive.dialog().findViewById(R.id.cl_all_tooman));
        Drive.tapOnScreen(Drive.find(Drive.dialog(), main.getString(R.string.convert_small_balances)));
        assertEquals("type_convert_small", Drive.next(FastConvertActivity.class).getIntent().getStringExtra("type"));
    }
}
