package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.OrderDetailActivity;
import ir.dalrotor.activities.TradesOrderHistoryActivity;
import ir.dalrotor.fragments.TradeHistoryFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Spot page's history button: a filled order is listed, and its row opens the order's details. */
public class SpotHistoryTest extends AppTestBase {

    @Test
    public void placedOrderListedWithDetails() {
        String email = Drive.signIn();
        backend.setUserLevel(email, 44);
        backend.deposit(email, "rls", 10_000_000_000.0);
        TradesFragment page = Spot.open();
        View root = page.requireView();
        Spot.placeBuy(root, "4500000000", "0.01");
        Spot.notNow(page);
        waitUntil("order filled", () -> backend.balance(email, "btc") > 0);
        Drive.tapOnScreen(root.findViewById(R.id.btn_order_history));
        TradesOrderHistoryActivity history = Drive.next(TradesOrderHistoryActivity.class);
        assertNotNull(Drive.find(history.findViewById(R.id.toolbar), history.getString(R.string.spot_history)));
        RecyclerView orders = history.findViewById(R.id.recycler_view);
        waitUntil("order listed", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1);
        Drive.settle(100);
        assertTrue("an order row drawn", orders.getChildCount() > 0);
        // a line or two, each figure after its label
        labelled(orders.getChildAt(0), R.id.amount, R.string.amount);
        labelled(orders.getChildAt(0), R.id.filled, R.string.order_row_filled);
        labelled(orders.getChildAt(0), R.id.avg_price, R.string.order_row_avg_price);
        Drive.tapOnScreen(orders.getChildAt(0));
        OrderDetailActivity detail = Drive.next(OrderDetailActivity.class);
        assertEquals(detail.getString(R.string.order_details_title), ((TextView) detail.findViewById(R.id.market_toolbar_title)).getText().toString());
        assertFalse(((TextView) detail.findViewById(R.id.pair)).getText().toString().isEmpty());
        // each of the order's figures after its label
        for (int[] figure : new int[][] {{R.id.date, R.string.order_detail_date}, {R.id.type, R.string.order_detail_type}, {R.id.price, R.string.price},
                {R.id.total_amount, R.string.amount}, {R.id.matched_amount, R.string.order_row_filled}, {R.id.matched_price, R.string.order_row_avg_price},
                {R.id.matched_total, R.string.total}, {R.id.fee, R.string.fee}}) {
            beside(detail.findViewById(android.R.id.content), figure[0], figure[1]);
        }
        Drive.back();

        // the trades tab: the order's trade, its row as drawn tapped, opens the trade's details
        // while the trades load, no "No trades yet"
        backend.holdAnswers(() -> {
            Drive.tap(history.getWindow().getDecorView(), history.getString(R.string.trades_history));
            assertNull(Drive.find(history.getWindow().getDecorView(), history.getString(R.string.no_trades)));
        });
        RecyclerView trades = Drive.fragment(history.getSupportFragmentManager(), TradeHistoryFragment.class, f -> f.isResumed())
                .requireView().findViewById(R.id.recycler_view);
        waitUntil("trade listed", () -> trades.getAdapter().getItemCount() == 1);
        Drive.settle(100);
        assertTrue("a trade row drawn", trades.getChildCount() > 0);
        labelled(trades.getChildAt(0), R.id.amount, R.string.amount);
        labelled(trades.getChildAt(0), R.id.avg_price, R.string.price);
        Drive.tapOnScreen(trades.getChildAt(0));
        OrderDetailActivity trade = Drive.next(OrderDetailActivity.class);
        assertTrue(((TextView) trade.findViewById(R.id.pair)).getText().toString().startsWith("BTC"));
        // a trade's figures after their labels; the order's rows it hides take their labels with them
        beside(trade.findViewById(android.R.id.content), R.id.total_amount, R.string.amount);
        beside(trade.findViewById(android.R.id.content), R.id.fee, R.string.fee);
        assertNull(Drive.find(trade.findViewById(android.R.id.content), trade.getString(R.string.order_row_filled)));
    }

    /** The row is a line or two, and its figure shows just after its label, on the label's line. */
    static void labelled(View row, int figure, int label) {
        Drive.isListRow(row);
        beside(row, figure, label);
    }

    /** The figure shows just after its label, on the label's line. */
    public static void beside(View row, int figure, int label) {
        TextView value = row.findViewById(figure);
        View name = Drive.find(row, row.getContext().getString(label));
        assertTrue(value.getText() + " after " + name, value.length() > 0 && name != null && name.getParent() == value.getParent() && name.getRight() <= value.getLeft()
                && name.getTop() < value.getBottom() && value.getTop() < name.getBottom());
    }
}
