package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.adapters.OrderBookAdapter;
import ir.dalrotor.fragments.bottomsheets.CancelOCOOrderSheetFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Spot page: a market buy fills at once, for the amount typed in the market's precision; a stop-limit buy waits for its stop; an OCO sell stands as one pair, cancelled together. */
public class SpotOrderTypesTest extends AppTestBase {

    @Test
    public void marketBuyFills() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        View root = Spot.open().requireView();
        RecyclerView asks = root.findViewById(R.id.sell_orders_list);
        // the book's rows, not its placeholders (a market order priced against those reads as no balance)
        waitUntil("order book", () -> ((OrderBookAdapter) asks.getAdapter()).getOrders().get(0).getAmount() != null);
        Drive.settle(100); // the page is drawn (its order-type spinner reports its first item) before the tap
        Drive.tapOnScreen(root.findViewById(R.id.market_order));
        assertFalse("a market order takes the book's price", root.findViewById(R.id.price_input).isShown());
        Drive.type(root.findViewById(R.id.amount_input).findViewById(R.id.priceMET), "0.015");
        Drive.tapOnScreen(root.findViewById(R.id.btn_buy));
        Spot.confirm();
        waitUntil("bought", () -> backend.balance(email, "btc") > 0);
        // the buy fee (0.25%) is taken from the bitcoin bought
        assertEquals(0.015 * 0.9975, backend.balance(email, "btc"), 0.0000001);
    }

    @Test
    public void stopLimitBuyWaitsForItsStop() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        App.getInstance().getUserSession().enableStopLossRisk();
        View root = Spot.open().requireView();
        Drive.tapOnScreen(root.findViewById(R.id.limit_stop_order));
        Spot.type(root, R.id.stop_price_input, "50000000000");
        assertEquals("IRT", SpotOrderTest.field(root, R.id.stop_price_input, R.id.priceMETType));
        Spot.buy(root, "51000000000", "0.01");
        View passed = Drive.dialog().findViewById(R.id.btn_continue);
        if (passed != null) Drive.tapOnScreen(passed);
        // the sheet's notice says what holds for a stop order too, not only for a market one
        TextView notice = Drive.dialog().findViewById(R.id.text_result);
        assertTrue(notice.isShown());
        // the trigger price on its line between the amount and the fee, the notice between the total and the buttons
        View sheet = Drive.dialog();
        SpotHistoryTest.beside(sheet, R.id.trigger_price, R.string.trigger_price);
        Drive.standsAbove(sheet.findViewById(R.id.amount_title), sheet.findViewById(R.id.trigger_price_title));
        Drive.standsAbove(sheet.findViewById(R.id.trigger_price_title), sheet.findViewById(R.id.fee_title));
        Drive.standsAbove(sheet.findViewById(R.id.total_amount_title), notice);
        Drive.standsAbove(notice, sheet.findViewById(R.id.cancel));
        assertEquals("The order may be filled at a price other than the one shown: a market order takes the best prices in the order book,"
                + " and a stop order is placed only when the market reaches its trigger price.", notice.getText().toString());
        Spot.confirm();
        waitUntil("open order counted", () -> Drive.find(root, "Open orders: 1") != null);
        assertEquals(0, backend.balance(email, "btc"), 0);
    }

    @Test
    public void ocoSellStandsAsOnePair() {
        String email = Drive.signIn(user -> backend.setFlag(user, "feature:oco", true));
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 1_000_000.0);
        backend.deposit(email, "btc", 0.1);
        App.getInstance().getUserSession().enableStopLossRisk();
        TradesFragment page = Spot.open();
        View root = page.requireView();
        assertTrue("OCO offered to a user granted it", root.findViewById(R.id.oco_order).isShown());
        // the sell side first (the page opens on buy, with only the buy button)
        Drive.tapOnScreen(root.findViewById(R.id.sell_tab));
        Drive.tapOnScreen(root.findViewById(R.id.oco_order));
        // OCO's form: its limit price (the price field), stop and stop-limit prices
        assertTrue(root.findViewById(R.id.price_input).isShown() && root.findViewById(R.id.stop_limit_price_input).isShown());
        // the OCO's stop field says what it takes
        assertEquals(page.getString(R.string.trigger_price), ((TextView) root.findViewById(R.id.stop_price_input).findViewById(R.id.priceMET)).getHint().toString());
        Spot.type(root, R.id.amount_input, "0.01");
        // a tap on the book's highest ask fills the limit leg's price and the total follows it
        // (prices in toman; the market moves ~1% a step)
        RecyclerView asks = root.findViewById(R.id.sell_orders_list);
        waitUntil("order book", () -> ((OrderBookAdapter) asks.getAdapter()).getOrders().get(0).getAmount() != null);
        View ask = asks.getChildAt(asks.getChildCount() - 1);
        String limit = ((TextView) ask.findViewById(R.id.price)).getText().toString();
        Drive.tapOnScreen(ask);
        assertEquals(limit, SpotOrderTest.field(root, R.id.price_input, R.id.priceMET));
        double total = Double.parseDouble(SpotOrderTest.field(root, R.id.total_input, R.id.priceMET).replace(",", ""));
        assertEquals(Double.parseDouble(limit.replace(",", "")) * 0.01, total, 1);
        // the limit leg well above the market, so no move meanwhile fills it; the stop below it
        long toman = Math.round(backend.price("btc", "rls") / 10);
        String limitTyped = String.format(java.util.Locale.US, "%,d", toman * 13 / 10);
        Spot.type(root, R.id.price_input, String.valueOf(toman * 13 / 10));
        Spot.type(root, R.id.stop_price_input, String.valueOf(toman * 7 / 10));
        Spot.type(root, R.id.stop_limit_price_input, String.valueOf(toman * 69 / 100));
        Drive.tapOnScreen(root.findViewById(R.id.btn_sell));
        View passed = Drive.dialog().findViewById(R.id.btn_continue);
        if (passed != null) Drive.tapOnScreen(passed);
        // the tallest order sheet (trigger and stop-limit prices, the notice) shows whole on a 360x640 screen, handle to Confirm
        View order = Drive.dialog();
        SpotHistoryTest.beside(order, R.id.stopLimitPrice, R.string.stop_limit_price);
        Drive.standsAbove(order.findViewById(R.id.trigger_price_title), order.findViewById(R.id.stopLimitTitle));
        Rect handle = new Rect();
        Rect confirm = new Rect();
        assertTrue(order.findViewById(R.id.view_toggle).getGlobalVisibleRect(handle) && handle.height() == order.findViewById(R.id.view_toggle).getHeight()
                && order.findViewById(R.id.confirm).getGlobalVisibleRect(confirm) && confirm.height() == order.findViewById(R.id.confirm).getHeight());
        Spot.confirm();
        Spot.notNow(page);
        RecyclerView orders = root.findViewById(R.id.rv_open_orders);
        waitUntil("one OCO row", () -> Drive.find(root, "Open orders: 1") != null && orders.getChildCount() == 1);
        assertEquals(0.1, backend.balance(email, "btc"), 0);
        Drive.tapOnScreen(orders.getChildAt(0).findViewById(R.id.open_order_cancel_btn));
        CancelOCOOrderSheetFragment sheet = Drive.fragment(page.requireActivity().getSupportFragmentManager(), CancelOCOOrderSheetFragment.class, f -> f.isResumed());
        // the question heads the sheet, above the legs' figures; no stray "/" heads the stop-limit line
        Drive.standsAbove(sheet.getDialog().findViewById(R.id.tv_title), sheet.getDialog().findViewById(R.id.layout_order_info));
        assertNull(Drive.find(sheet.getDialog().getWindow().getDecorView(), "/"));
        // the side in words (not its resource key), then the limit leg, the stop-limit leg and the stop, in toman as typed
        assertEquals("Sell", ((TextView) sheet.getDialog().findViewById(R.id.tv_side)).getText().toString());
        assertEquals(limitTyped, ((TextView) sheet.getDialog().findViewById(R.id.tv_price)).getText().toString());
        assertEquals(String.format(java.util.Locale.US, "%,d", toman * 69 / 100), ((TextView) sheet.getDialog().findViewById(R.id.tv_price2)).getText().toString());
        assertEquals(String.format(java.util.Locale.US, "%,d", toman * 7 / 10), ((TextView) sheet.getDialog().findViewById(R.id.tv_stop_price)).getText().toString());
        Drive.tapOnScreen(sheet.getDialog().findViewById(R.id.btn_confirm));
        waitUntil("both legs cancelled", () -> backend.blocked(email, "btc") == 0 && Drive.find(root, "Open orders: 0") != null);
    }
}
