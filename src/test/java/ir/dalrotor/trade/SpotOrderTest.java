package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.adapters.OrderBookAdapter;
import ir.dalrotor.fragments.bottom_sheets.LowBalanceSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Spot page: a limit buy (its form showing only the fields it reads) is confirmed and listed as an open order; the amount slider fills the amount (and, with none typed, the best ask as the price) the order carries; an order over the balance is refused. */
public class SpotOrderTest extends AppTestBase {

    @Test
    public void limitBuyIsConfirmedAndListed() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        View root = Spot.open().requireView();
        // the limit form shows the price, amount and total its order reads, and no stop, OCO or other field
        for (int field : new int[] {R.id.price_input, R.id.amount_input, R.id.total_input}) {
            assertTrue(root.findViewById(field).isShown());
        }
        for (int field : new int[] {R.id.stop_price_input, R.id.stop_limit_price_input, R.id.input_price, R.id.first_input}) {
            assertFalse(root.findViewById(field).isShown());
        }
        // the total is price x amount in toman, with its unit, as the confirm sheet says it
        Spot.buy(root, "3167739294", "0.0173");
        assertEquals("54,801,889 IRT", field(root, R.id.total_input, R.id.priceMET) + " " + field(root, R.id.total_input, R.id.priceMETType));
        // the price-difference notice (18% under the market): its handle, title and warning, then its buttons
        Drive.standsAbove(Drive.dialog().findViewById(R.id.view_toggle), Drive.dialog().findViewById(R.id.title));
        Drive.standsAbove(Drive.dialog().findViewById(R.id.text_warning), Drive.dialog().findViewById(R.id.btn_continue));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.btn_continue));
        assertEquals("54,801,889", ((TextView) Drive.dialog().findViewById(R.id.total_amount_value)).getText().toString());
        // the order sheet: handle, title, the pair and its type, unit price, amount, fee, you receive, total, then Cancel and
        // Confirm at the foot; each figure and its unit on its label's line
        View sheet = Drive.dialog();
        int[] order = {R.id.view_toggle, R.id.title, R.id.text_market_pair, R.id.unit_price_title, R.id.amount_title, R.id.fee_title,
                R.id.received_amount_title, R.id.total_amount_title, R.id.cancel};
        for (int i = 1; i < order.length; i++) {
            Drive.standsAbove(sheet.findViewById(order[i - 1]), sheet.findViewById(order[i]));
        }
        Drive.standsAbove(sheet.findViewById(R.id.title), sheet.findViewById(R.id.order_type));
        Drive.standsAbove(sheet.findViewById(R.id.total_amount_title), sheet.findViewById(R.id.confirm));
        spanFoot(sheet, R.id.cancel, R.id.confirm);
        for (int[] row : new int[][] {{R.id.unit_price_value, R.id.unit_price_type, R.string.unit_price}, {R.id.amount_value, R.id.amount_type, R.string.amount},
                {R.id.fee_value, R.id.fee_type, R.string.fee}, {R.id.received_amount_value, R.id.received_amount_type, R.string.you_receive},
                {R.id.total_amount_value, R.id.total_amount_type, R.string.total}}) {
            SpotHistoryTest.beside(sheet, row[0], row[2]);
            SpotHistoryTest.beside(sheet, row[1], row[2]);
        }
        Spot.confirm();
        waitUntil("open order counted", () -> Drive.find(root, "Open orders: 1") != null);
        assertEquals(10_000_000_000.0, backend.balance(email, "rls"), 0);
    }

    @Test
    public void amountSliderFillsTheOrder() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        View root = Spot.open().requireView();
        RecyclerView asks = root.findViewById(R.id.sell_orders_list);
        waitUntil("order book", () -> ((OrderBookAdapter) asks.getAdapter()).getOrders().get(0).getAmount() != null);
        // a quarter along, with no price typed: the price is the best ask, in toman, and the amount a quarter of the balance buys at it
        Margin.slideTo(root.findViewById(R.id.slider_buy), 25);
        double price = Double.parseDouble(field(root, R.id.price_input));
        assertEquals(backend.price("btc", "rls") / 10, price, price / 20);
        double amount = Double.parseDouble(field(root, R.id.amount_input));
        assertEquals(1_000_000_000 * 0.25 / price, amount, amount / 50);
        // a lower price typed, the order carries the slider's amount
        Spot.type(root, R.id.price_input, String.valueOf(Math.round(price * 0.7)));
        Drive.tapOnScreen(root.findViewById(R.id.btn_buy));
        Spot.confirm();
        waitUntil("open order counted", () -> Drive.find(root, "Open orders: 1") != null);
        assertEquals(amount * Math.round(price * 0.7) * 10, backend.blocked(email, "rls"), 1);
    }

    private static String field(View root, int input) {
        return field(root, input, R.id.priceMET).replace(",", "");
    }

    static String field(View root, int input, int part) {
        return ((TextView) root.findViewById(input).findViewById(part)).getText().toString();
    }

    /** Two buttons side by side on one line, together nearly the sheet's width. */
    static void spanFoot(View sheet, int first, int second) {
        View a = sheet.findViewById(first);
        View b = sheet.findViewById(second);
        int[] at = new int[2];
        int[] bt = new int[2];
        a.getLocationOnScreen(at);
        b.getLocationOnScreen(bt);
        assertTrue(a.getWidth() + " and " + b.getWidth() + " px wide, at " + at[0] + "," + at[1] + " and " + bt[0] + "," + bt[1], a.isShown() && b.isShown()
                && at[1] == bt[1] && at[0] + a.getWidth() <= bt[0] && a.getWidth() + b.getWidth() > sheet.getWidth() * 0.8);
    }

    /** The shown texts under a view, read in order. */
    static String line(View view) {
        StringBuilder read = new StringBuilder(view.isShown() && view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            read.append(' ').append(line(((ViewGroup) view).getChildAt(i)));
        }
        return read.toString().replaceAll("\\s+", " ").trim();
    }

    @Test
    public void orderOverBalanceIsRefused() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        TradesFragment spot = Spot.open();
        Spot.buy(spot.requireView(), "3000000000", "1");
        LowBalanceSheetFragment sheet = Drive.fragment(spot.getParentFragmentManager(), LowBalanceSheetFragment.class, f -> f.isResumed());
        View shown = sheet.getDialog().getWindow().getDecorView();
        assertNotNull("title shown", Drive.find(shown, spot.getString(R.string.insufficient_balance)));
        assertNotNull("deposit offered", Drive.find(shown, spot.getString(R.string.deposit)));
        // the handle, the title, what is short, then the deposit at the foot
        Drive.standsAbove(shown.findViewById(R.id.view_toggle), Drive.find(shown, spot.getString(R.string.insufficient_balance)));
        Drive.standsAbove(Drive.find(shown, spot.getString(R.string.insufficient_balance)), shown.findViewById(R.id.text));
        Drive.standsAbove(shown.findViewById(R.id.text), shown.findViewById(R.id.add_balance));
        spanFoot(shown, R.id.add_balance, R.id.btn_cancel);
        assertEquals(10_000_000_000.0, backend.balance(email, "rls"), 0);
        // "later" closes it; the form's add-balance line opens its sheet, read the same way
        Drive.tapOnScreen(shown.findViewById(R.id.btn_cancel));
        Drive.settle(100);
        Drive.tapOnScreen(spot.requireView().findViewById(R.id.add_balance_buy));
        Drive.settle(100);
        View add = Drive.dialog();
        Drive.standsAbove(add.findViewById(R.id.view_toggle), add.findViewById(R.id.title));
        Drive.standsAbove(add.findViewById(R.id.title), add.findViewById(R.id.text));
        Drive.standsAbove(add.findViewById(R.id.text), add.findViewById(R.id.toman));
    }
}
