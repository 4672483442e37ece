/*
 * Exercises open margin positions against the test backend. openPosition funds a signed-in user,
 * sets the three margin session flags, places a short through Margin.placeShort, and leaves the
 * positions list with one expanded row. It stores margin, positions and list in fields that
 * closePosition and the tests read, so closePosition works only after openPosition has run. The
 * tests cover raising collateral, how the close sheet's fields follow one another, paging past 50
 * positions opened over plain HTTP, and the history screens reached after a close. figure turns
 * displayed amounts into numbers so they can be compared with a tolerance.
 */
package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.marginhistory.MarginHistoryActivity;
import ir.dalrotor.activities.marginhistory.fragments.positions.MarginPositionHistoryFragment;
import ir.dalrotor.activities.marginhistory.fragments.trades.MarginTradeHistoryFragment;
import ir.dalrotor.activities.marginhistorydetail.MarginHistoryDetailActivity;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.ClosePositionSheet;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets.EditCollateralFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.positionfragment.PositionFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.SecurePrefs;
import market.nobitex.testnet.R;

/** Margin positions: collateral raised (typed in toman, fast), the position closed (its sheet keeps a typed amount when the total changes), the order's trade and the closed position's detail in the margin history. */
public class MarginPositionTest extends AppTestBase {

    /**
     * Set by openPosition and, in the show-more test, by that test itself. Null before then.
     */
    private MarginFragment margin;
    private PositionFragment positions;
    private RecyclerView list;

    /** A signed-in user with a margin wallet, one short position open on the margin page. */
    private void openPosition() {
        // signIn returns the email, which is the backend's key for deposits and balances.
        String email = Drive.signIn();
        backend.depositMargin(email, "rls", 1_000_000_000);
        AppPreferences session = App.getInstance().getUserSession();
        session.setMarginEnabled(true);
        session.setMarginRulesAccepted(true);
        // Sets the same three flags that MarginPageTest earns through the sheet, the rules screen
        // and the quiz.
        session.setMarginQuizPassed(true);
        margin = Margin.open();
        // A short of amount 0.01 at price 3000000000. closePosition later closes the same 0.01.
        Margin.placeShort(margin, "3000000000", "0.01");
        // Tab 1 is the positions tab. Its label reads "Positions: N", and closePosition and the
        // show-more test wait on that text.
        Drive.tapOnScreen(margin.binding.tabLayout.getTabAt(1).view);
        Drive.settle(300);
        // The predicate accepts any PositionFragment held by the page's child manager.
        positions = Drive.fragment(margin.getChildFragmentManager(), PositionFragment.class, f -> true);
        list = positions.requireView().findViewById(R.id.recycler_view);
        // Exactly one row is expected. Any other count leaves the wait unmet.
        waitUntil("position listed", () -> list.getAdapter().getItemCount() == 1);
        // the row opens its details and actions; its end lies under the floating help button until the page is dragged up
        Margin.dragPageUp(margin, 200);
        Drive.tapOnScreen(Margin.row(list, 0).findViewById(R.id.iv_expand));
    }

    private void closePosition() {
        // The close button is reached on the row openPosition expanded.
        Drive.tapOnScreen(Margin.row(list, 0).findViewById(R.id.btn_close));
        Drive.settle(300);
        // isResumed picks the sheet now on screen. Its fields are searched in the sheet dialog's
        // window.
        View sheet = Drive.fragment(positions.getChildFragmentManager(), ClosePositionSheet.class, f -> f.isResumed()).getDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.input_price).findViewById(R.id.priceMET)).setText("3900000000");
        ((EditText) sheet.findViewById(R.id.input_amount).findViewById(R.id.priceMET)).setText("0.01");
        Drive.tapOnScreen(sheet.findViewById(R.id.btn_submit));
        // Done when the positions tab label reads zero.
        waitUntil("position closed", () -> "Positions: 0".equals(margin.binding.tabLayout.getTabAt(1).getText().toString()));
    }

    @Test
    public void collateralRaisedThenPositionClosed() {
        openPosition();
        // This manager holds the collateral editor pages. Each is an EditCollateralFragment told
        // apart by its "tag" argument.
        FragmentManager fm = positions.getChildFragmentManager();
        // The collateral text before the edit, used both as the baseline and to detect the
        // refresh.
        String collateral = ((TextView) Margin.row(list, 0).findViewById(R.id.tv_collateral)).getText().toString();
        Drive.tapOnScreen(Margin.row(list, 0).findViewById(R.id.btn_edit));
        // Each poll settles 100 first so pending fragment work can run, and succeeds once the
        // "increase" page is resumed.
        waitUntil("increase tab", () -> {
            Drive.settle(100);
            return Drive.fragment(fm, EditCollateralFragment.class, f -> f.isResumed() && "increase".equals(f.requireArguments().getString("tag"))) != null;
        });
        View increase = Drive.fragment(fm, EditCollateralFragment.class, f -> "increase".equals(f.requireArguments().getString("tag"))).requireView();
        // typed in toman, as the range above the field shows it: predicted and added as that many toman;
        // typed fast, the answers for 6, 60, ... land after the last key and the preview is the amount's
        backend.holdAnswers(() -> Drive.type(increase.findViewById(R.id.et_collateral_amount), "60000000"));
        TextView predicted = increase.findViewById(R.id.tv_new_collateral);
        // Waits until the preview has any text before it is parsed.
        waitUntil("prediction", () -> predicted.length() > 0);
        // Compares with a tolerance of 1. For example, collateral "12,345.5" gives 12345.5, so the
        // preview must read about 60012345.5.
        assertEquals(figure(collateral) + 60_000_000, figure(predicted.getText().toString()), 1);
        Drive.tapOnScreen(increase.findViewById(R.id.btn_submit_collateral));
        // Requires a single row and changed collateral text, so a stale row does not pass.
        waitUntil("collateral raised", () -> list.getAdapter().getItemCount() == 1
                && !collateral.equals(((TextView) Margin.row(list, 0).findViewById(R.id.tv_collateral)).getText().toString()));
        assertEquals(figure(collateral) + 60_000_000, figure(((TextView) Margin.row(list, 0).findViewById(R.id.tv_collateral)).getText().toString()), 1);
        // Ends by closing the position through the shared helper.
        closePosition();
    }

    /** In the close sheet, a price and an amount typed and then the total changed: the amount stays, the price follows the total. */
    @Test
    public void closeSheetKeepsTheAmountWhenTheTotalChanges() {
        openPosition();
        Drive.tapOnScreen(Margin.row(list, 0).findViewById(R.id.btn_close));
        Drive.settle(300);
        View sheet = Drive.fragment(positions.getChildFragmentManager(), ClosePositionSheet.class, f -> f.isResumed()).getDialog().getWindow().getDecorView();
        EditText price = sheet.findViewById(R.id.input_price).findViewById(R.id.priceMET);
        EditText amount = sheet.findViewById(R.id.input_amount).findViewById(R.id.priceMET);
        price.setText("3900000000");
        amount.setText("0.01");
        ((EditText) sheet.findViewById(R.id.input_total).findViewById(R.id.priceMET)).setText("40000000");
        // Gives the total field's change time to reach the price and amount fields.
        Drive.settle(100);
        assertEquals("0.01", amount.getText().toString());
        assertEquals(4_000_000_000d, figure(price.getText().toString()), 1);
    }

    /** More open positions than a page holds: "show more" lists them all, the first page's rows kept. */
    @Test
    public void showMoreListsEveryOpenPosition() throws Exception {
        String email = Drive.signIn();
        // Enough margin funds for the 51 orders placed next.
        backend.depositMargin(email, "rls", 10_000_000_000L);
        // 51 short positions, opened from another device
        for (int i = 0; i < 51; i++) {
            // Each order is a form-encoded market order posted with the session token as "token
            // <value>" in the Authorization header.
            HttpURLConnection add = (HttpURLConnection) new URL(backend.baseUrl() + "/margin/orders/add").openConnection();
            add.setDoOutput(true);
            add.setRequestProperty("Authorization", "token " + SecurePrefs.getToken());
            add.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            add.getOutputStream().write("srcCurrency=btc&dstCurrency=rls&amount=0.001&execution=market".getBytes());
            // getResponseCode sends the request and reads the status. Each of the 51 orders must
            // return 200.
            assertEquals(200, add.getResponseCode());
        }
        // The flags are set after the orders are placed and before the page opens.
        AppPreferences session = App.getInstance().getUserSession();
        session.setMarginEnabled(true);
        session.setMarginRulesAccepted(true);
        session.setMarginQuizPassed(true);
        margin = Margin.open();
        Drive.tapOnScreen(margin.binding.tabLayout.getTabAt(1).view);
        Drive.settle(300);
        // The first page holds 50 of the 51 positions.
        waitUntil("first page", () -> "Positions: 50".equals(margin.binding.tabLayout.getTabAt(1).getText().toString()));
        list = Drive.fragment(margin.getChildFragmentManager(), PositionFragment.class, f -> true).requireView().findViewById(R.id.recycler_view);
        // Adapter position 50 follows the 50 listed positions and carries the show-more button.
        Drive.tapOnScreen(Margin.row(list, 50).findViewById(R.id.btn_more));
        // Waits for the label to change, then checks its exact value.
        waitUntil("more positions", () -> !"Positions: 50".equals(margin.binding.tabLayout.getTabAt(1).getText().toString()));
        assertEquals("Positions: 51", margin.binding.tabLayout.getTabAt(1).getText().toString());
        // After loading, the adapter holds exactly 51 items, one per position.
        assertEquals(51, list.getAdapter().getItemCount());
    }

    private static double figure(String text) {
        // Keeps only digits and dots, so "1,234.5 IRT" parses as 1234.5. A minus sign is dropped
        // too, so "-12" gives 12. Text with no digits parses an empty string and throws
        // NumberFormatException.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }

    @Test
    public void closedPositionOpensDetailFromHistory() {
        // The history is checked only after a position has been closed.
        openPosition();
        closePosition();
        // The same History link that MarginPageTest opens by the id tv_risk_horizontal.
        Drive.tapOnScreen(margin.binding.tvRiskHorizontal);
        MarginHistoryActivity history = Drive.next(MarginHistoryActivity.class);
        ViewPager2 pager = history.findViewById(R.id.view_pager);
        assertNotNull(Drive.find(history.findViewById(R.id.toolbar), history.getString(R.string.margin_history)));
        // the trades tab lists the short order's fill
        Drive.tapOnScreen(((com.google.android.material.tabs.TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(1).view);
        Drive.settle(300);
        RecyclerView trades = Drive.fragment(history.getSupportFragmentManager(), MarginTradeHistoryFragment.class, f -> true)
                .requireView().findViewById(R.id.orders_list);
        waitUntil("trade listed", () -> trades.getAdapter().getItemCount() == 1);
        // The fill's amount matches the 0.01 short placed in openPosition.
        assertEquals("0.01", ((TextView) Margin.row(trades, 0).findViewById(R.id.amount)).getText().toString());
        SpotHistoryTest.labelled(Margin.row(trades, 0), R.id.avg_price, R.string.price);
        Drive.tapOnScreen(((com.google.android.material.tabs.TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(2).view);
        Drive.settle(300);
        RecyclerView past = Drive.fragment(history.getSupportFragmentManager(), MarginPositionHistoryFragment.class, f -> true)
                .requireView().findViewById(R.id.orders_list);
        waitUntil("past position listed", () -> past.getAdapter().getItemCount() == 1);
        SpotHistoryTest.labelled(Margin.row(past, 0), R.id.tv_pnl, R.string.position_pnl);
        Drive.tapOnScreen(Margin.row(past, 0).findViewById(R.id.view_market));
        MarginHistoryDetailActivity detail = Drive.next(MarginHistoryDetailActivity.class);
        assertEquals("BTC / IRT", ((TextView) detail.findViewById(R.id.tv_market)).getText().toString());
        // its title, and each figure after its label
        View page = detail.findViewById(android.R.id.content);
        assertNotNull(Drive.find(detail.findViewById(R.id.toolbar), detail.getString(R.string.position_details_title)));
        // Each pair is a figure's view id and its label string, checked with
        // SpotHistoryTest.beside.
        for (int[] figure : new int[][] {{R.id.tv_status, R.string.position_detail_status}, {R.id.tv_opened_at, R.string.position_detail_opened_at},
                {R.id.tv_closed_at, R.string.position_detail_closed_at}, {R.id.tv_entry_price, R.string.entry_price}, {R.id.tv_exit_price, R.string.exit_price},
                {R.id.tv_liquidation_price, R.string.liquid_price}, {R.id.tv_pnl, R.string.position_pnl}, {R.id.tv_collateral, R.string.collateral}}) {
            SpotHistoryTest.beside(page, figure[0], figure[1]);
        }
    }
}
