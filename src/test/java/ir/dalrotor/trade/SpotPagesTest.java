package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.AceptStopRiskActivity;
import ir.dalrotor.activities.tradesetting.TradeSettingActivity;
import ir.dalrotor.adapters.OrderBookAdapter;
import ir.dalrotor.fragments.SupportFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Spot page: the portfolio tab, the stop-order risk quiz (then a stop order), room for the help button, a buy and a sell from the horizontal form, the page settings (the chosen layout shows on return, the order type picked before stays) and the order book's one-side tab. */
public class SpotPagesTest extends AppTestBase {

    @Test
    public void portfolioTabListsWallets() {
        String email = Drive.signIn();
        backend.deposit(email, "btc", 0.5);
        TradesFragment spot = Spot.open();
        View root = spot.requireView();
        Drive.tap(root, root.getContext().getString(R.string.portfolio));
        RecyclerView wallets = root.findViewById(R.id.wallet_list);
        waitUntil("wallets listed", () -> wallets.getAdapter().getItemCount() > 0);
        Drive.settle(100);
        assertTrue("a row drawn", wallets.getChildCount() > 0);
        assertFalse(root.findViewById(R.id.deposit_button).isShown());

        // rials arrive; the amount slider moved (a drag on it turns the pull off), the page pulled
        // back to its top and pulled once more refreshes the balance shown
        backend.deposit(email, "rls", 50_000_000.0);
        Drive.tapOnScreen(root.findViewById(R.id.slider_buy).findViewById(R.id.slider));
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_refresh);
        View page = (View) root.findViewById(R.id.trade_container).getParent();
        for (int pull = 0; pull < 20 && !swipe.isRefreshing(); pull++) {
            Drive.pullDown(page);
        }
        waitUntil("balance refreshed", () -> Spot.shows(spot, R.id.buy_balance_tv, 5_000_000));
        // the toman pair's balance is in toman, named as the app names it elsewhere
        assertTrue(((android.widget.TextView) root.findViewById(R.id.buy_balance_tv)).getText().toString().endsWith(" IRT"));
    }

    @Test
    public void stopOrderNeedsTheRiskQuiz() {
        // stop-market is offered with the OCO feature
        String email = Drive.signIn(user -> backend.setFlag(user, "feature:oco", true));
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        AppPreferences session = App.getInstance().getUserSession();
        View root = Spot.open().requireView();
        Drive.tapOnScreen(root.findViewById(R.id.market_stop_order));
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.btn_dismiss));
        AceptStopRiskActivity risk = Drive.next(AceptStopRiskActivity.class);
        Drive.tapOnScreen(risk.findViewById(R.id.btn_confirm));
        for (int answer : new int[] {R.id.radio_q1_2, R.id.radio_q2_1, R.id.radio_q3_1}) {
            Drive.tapOnScreen(risk.findViewById(answer));
        }
        Drive.tapOnScreen(risk.findViewById(R.id.btn_confirm));
        assertFalse("refused with a wrong answer", session.isStopLossRisk());
        Drive.tapOnScreen(risk.findViewById(R.id.radio_q4_2));
        Drive.tapOnScreen(risk.findViewById(R.id.btn_confirm));
        assertTrue(session.isStopLossRisk());
        assertTrue(risk.isFinishing());
        // back on the page, the stop-market buy goes to its confirm sheet and waits for its stop
        Spot.type(root, R.id.stop_price_input, "50000000000");
        Spot.placeBuy(root, "", "0.004");
        waitUntil("open order counted", () -> Drive.find(root, "Open orders: 1") != null);
    }

    @Test
    public void footKeepsRoomForTheHelpButton() {
        Drive.signIn(user -> backend.setFlag(user, "feature:oco", true));
        App.getInstance().getUserSession().enableStopLossRisk();
        TradesFragment spot = Spot.open();
        View root = spot.requireView();
        Rect help = new Rect();
        assertTrue(root.getRootView().findViewById(R.id.fabHelp).getGlobalVisibleRect(help));
        // dragged to its end, the page's last view stands clear of the help button
        NestedScrollView page = (NestedScrollView) root.findViewById(R.id.trade_container).getParent();
        for (int drag = 0; drag < 30 && page.canScrollVertically(1); drag++) {
            dragUp(page);
        }
        Rect foot = new Rect();
        assertTrue(root.findViewById(R.id.view_pager).getGlobalVisibleRect(foot));
        assertTrue(foot + " clear of " + help, foot.bottom <= help.top);
        // the OCO tab and Buy take their taps (the support sheet stays shut)
        Drive.tapOnScreen(root.findViewById(R.id.oco_order));
        assertTrue(root.findViewById(R.id.price_input).isShown());
        Drive.tapOnScreen(root.findViewById(R.id.btn_buy));
        assertNull(Drive.fragment(spot.requireActivity().getSupportFragmentManager(), SupportFragment.class, f -> true));
    }

    /** Drags the view 300 px up from its middle, slowly (no fling), as a finger scrolls a page on. */
    private static void dragUp(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, shown.exactCenterX(), shown.exactCenterY() - 30 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY() - 300, 0));
        Drive.settle(100);
    }

    @Test
    public void horizontalFormBuysAndSells() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "btc", 0.1);
        backend.deposit(email, "rls", 10_000_000_000.0);
        App.getInstance().getUserSession().setSpotOrientation("horizontal");
        TradesFragment page = Spot.open();
        View root = page.requireView();
        // a buy under the market: the total follows the price and amount, in toman; Buy sends it
        long price = Math.round(backend.price("btc", "rls") / 10) * 7 / 10;
        Spot.type(root, R.id.price_input2, String.valueOf(price));
        Spot.type(root, R.id.amount_input2, "0.01");
        assertEquals(price * 0.01, Double.parseDouble(SpotOrderTest.field(root, R.id.total_input2, R.id.priceMET).replace(",", "")), 1);
        Drive.tapOnScreen(root.findViewById(R.id.btn_buy2));
        Spot.confirm();
        Spot.notNow(page);
        waitUntil("buy order counted", () -> Drive.find(root, "Open orders: 1") != null);
        assertEquals(price * 0.01 * 10, backend.blocked(email, "rls"), 10);
        Drive.tapOnScreen(root.findViewById(R.id.sell_tab));
        // the order sends the fields the form shows and checks (price 1.3 times the market's, in toman)
        Spot.type(root, R.id.price_input2, String.valueOf(Math.round(backend.price("btc", "rls") / 10) * 13 / 10));
        Spot.type(root, R.id.amount_input2, "0.01");
        Drive.tapOnScreen(root.findViewById(R.id.btn_sell2));
        Spot.confirm();
        waitUntil("open order counted", () -> Drive.find(root, "Open orders: 2") != null);
        assertEquals(0.01, backend.blocked(email, "btc"), 1e-9);
    }

    @Test
    public void oneSideTabShowsTheWholeBook() {
        Drive.signIn();
        View root = Spot.open().requireView();
        RecyclerView asks = root.findViewById(R.id.sell_orders_list);
        OrderBookAdapter book = (OrderBookAdapter) asks.getAdapter();
        waitUntil("order book", () -> book.getOrders().get(0).getAmount() != null);
        // the tab's twelve rows hold the book's ten levels a side
        Drive.tapOnScreen(root.findViewById(R.id.second_tab));
        assertEquals(book.getOrders().size(), asks.getChildCount());
    }

    @Test
    public void settingsSwitchTheLayout() {
        Drive.signIn();
        TradesFragment page = Spot.open();
        View root = page.requireView();
        assertTrue(root.findViewById(R.id.vertical_layout).isShown());
        // each layout holds its own form: the vertical one's amount field shows, the horizontal one's not
        assertTrue(root.findViewById(R.id.amount_input).isShown());
        assertFalse(root.findViewById(R.id.amount_input2).isShown());
        Drive.tapOnScreen(root.findViewById(R.id.btn_settings));
        ShadowActivity.IntentForResult asked = shadowOf(page.requireActivity()).peekNextStartedActivityForResult();
        TradeSettingActivity settings = Drive.next(TradeSettingActivity.class);
        // the bar with the screen's title heads the choices
        Drive.standsAbove(settings.findViewById(R.id.toolbar), settings.findViewById(R.id.chart_vertical));
        Drive.tapOnScreen(settings.findViewById(R.id.chart_horizontal), settings.getString(R.string.horizontal));
        assertEquals("horizontal", App.getInstance().getUserSession().getSpotOrientation());
        assertTrue(settings.isFinishing());
        // back on the page, the chosen layout shows at once
        shadowOf(page.requireActivity()).receiveResult(asked.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        Drive.settle(100);
        assertTrue(root.findViewById(R.id.horizontal_layout).isShown());
        assertFalse(root.findViewById(R.id.vertical_layout).isShown());
        assertTrue(root.findViewById(R.id.amount_input2).isShown());
        assertFalse(root.findViewById(R.id.amount_input).isShown());
    }

    @Test
    public void orderTypeKeptAfterSettings() {
        Drive.signIn();
        TradesFragment page = Spot.open();
        View root = page.requireView();
        Drive.tapOnScreen(root.findViewById(R.id.market_order));
        assertFalse(root.findViewById(R.id.price_input).isShown());
        Drive.tapOnScreen(root.findViewById(R.id.btn_settings));
        ShadowActivity.IntentForResult asked = shadowOf(page.requireActivity()).peekNextStartedActivityForResult();
        TradeSettingActivity settings = Drive.next(TradeSettingActivity.class);
        Drive.tapOnScreen(settings.findViewById(R.id.chart_vertical));
        shadowOf(page.requireActivity()).receiveResult(asked.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        Drive.settle(100);
        // back in the vertical layout, the market tab still chosen shows its form: no price field
        assertFalse(root.findViewById(R.id.price_input).isShown());
    }
}
