/*
 * Drives the trade and margin pages through the market selector sheet and checks the pair each
 * page shows afterwards. The private helper opens the sheet from a trade view and returns it once
 * it is resumed. Each test reads rows from the sheet's IRT child fragment or its search list, taps
 * one and then polls, through waitUntil, until the page's pair text changes. The margin tests sign
 * in and enable margin in the user session before the trades tab is opened.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ir.dalrotor.App;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.salecalculator.SaleCalculatorActivity;
import ir.dalrotor.activities.salecalculator.fragment.CalcLossProfitFragment;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child.MarketWithRialFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The trade page's market selector opens on its IRT tab; a row picks that market for the page, and a search over the listed markets finds one by part of its symbol as the rows show it (in capitals), also among the margin page's markets. */
public class MarketSelectorTest extends AppTestBase {

    /**
     * Returns the CryptoMarketSelectorDialog in the activity's fragment manager whose isResumed
     * holds, so a sheet that is still being added is not taken.
     */
    private static CryptoMarketSelectorDialog selector(MainActivity main, View trade) {
        Drive.tapOnScreen(trade.findViewById(R.id.btn_market_selector));
        Drive.settle(400);
        return Drive.fragment(main.getSupportFragmentManager(), CryptoMarketSelectorDialog.class, f -> f.isResumed());
    }

    @Test
    public void pickFromTabAndFromSearch() {
        // The pair label is read from the resumed TradesFragment's view before and after each
        // pick.
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        View trade = Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.isResumed()).requireView();
        TextView pair = trade.findViewById(R.id.market_pair_text);

        CryptoMarketSelectorDialog dialog = selector(main, trade);
        // The IRT tab's list lives in the MarketWithRialFragment child of the dialog, so it is
        // looked up in the dialog's child fragment manager.
        RecyclerView irt = Drive.fragment(dialog.getChildFragmentManager(), MarketWithRialFragment.class, f -> true)
                .requireView().findViewById(R.id.recycler_view);
        // More than one row is needed because the tap below goes to child 1, the second row; with
        // one row getChildAt(1) would return null.
        waitUntil("IRT rows", () -> irt.getChildCount() > 1);
        // The text before the tap is kept so the wait below can detect a change without knowing
        // which pair will be picked.
        String before = pair.getText().toString();
        Drive.tapOnScreen(irt.getChildAt(1));
        Drive.settle(100);
        // A picked row closes the sheet at once: isAdded is already false after the short settle,
        // before the pair text is checked.
        assertFalse(dialog.isAdded());
        waitUntil("picked pair", () -> !pair.getText().toString().equals(before));
        assertEquals(true, pair.getText().toString().endsWith("IRT"));

        // A fresh selector is opened for the search, because the first one was closed by the pick.
        CryptoMarketSelectorDialog search = selector(main, trade);
        ((EditText) search.requireView().findViewById(R.id.search_edit_text)).setText("DO");
        // The query is typed in capitals, as the rows show symbols, and the settle lets the search
        // list fill before it is read.
        Drive.settle(600);
        RecyclerView found = search.requireView().findViewById(R.id.search_recycler_view);
        waitUntil("search rows", () -> found.getChildCount() > 0);
        // The DOGE row is found by its text among the results, not by its position.
        Drive.tap(found, "DOGE");
        waitUntil("DOGE pair", () -> pair.getText().toString().startsWith("DOGE"));
    }

    @Test
    public void marginSearchFindsMarginMarkets() {
        // Sign-in and margin enablement come before the trades tab is opened.
        Drive.signIn();
        App.getInstance().getUserSession().setMarginEnabled(true);
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        // Tab index 1 of the trades screen's TabLayout leads to the MarginFragment looked up next.
        Drive.tapOnScreen(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).view);
        Drive.settle(500);
        MarginFragment margin = Drive.fragment(main.getSupportFragmentManager(), MarginFragment.class, MarginFragment::isResumed);
        waitUntil("margin markets", () -> !margin.getMargins().isEmpty());
        Drive.tapOnScreen(margin.requireView().findViewById(R.id.market_selector));
        Drive.settle(400);
        // On the margin page the sheet is a child of MarginFragment, so it is found in that
        // fragment's child manager, not the activity's.
        CryptoMarketSelectorDialog search = Drive.fragment(margin.getChildFragmentManager(), CryptoMarketSelectorDialog.class, f -> f.isResumed());
        ((EditText) search.requireView().findViewById(R.id.search_edit_text)).setText("e");
        // A lower-case "e" must still list ETH, and the wait looks for that row's text rather than
        // for a row count.
        Drive.settle(600);
        RecyclerView found = search.requireView().findViewById(R.id.search_recycler_view);
        waitUntil("ETH row", () -> Drive.find(found, "ETH") != null);
    }

    /** The phone turned while the margin calculator's selector shows: the selector comes back on its IRT tab and a row still picks that market. */
    @Test
    public void pickAfterThePhoneTurned() {
        Drive.signIn();
        App.getInstance().getUserSession().setMarginEnabled(true);
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.tapOnScreen(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).view);
        Drive.settle(500);
        Drive.tapOnScreen(Drive.fragment(main.getSupportFragmentManager(), MarginFragment.class, MarginFragment::isResumed)
                .requireView().findViewById(R.id.iv_calculator));
        // Robolectric records the calculator's start intent without launching it, so the activity
        // is built here, and the ActivityController can later recreate it as a rotation would.
        ActivityController<SaleCalculatorActivity> screen = Robolectric.buildActivity(SaleCalculatorActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Drive.settle(1000);
        Drive.tapOnScreen(screen.get().getProfitLossFragment().requireView().findViewById(R.id.market_selector));
        Drive.settle(400);
        // recreate() destroys the activity and builds it again from its saved state, so the
        // selector found below is the restored one.
        screen.recreate();
        Drive.settle(400);
        // After recreate, screen.get() returns the new activity, and every view is looked up from
        // it, not from the instance destroyed above.
        CryptoMarketSelectorDialog picker = Drive.fragment(screen.get().getSupportFragmentManager(), CryptoMarketSelectorDialog.class, f -> f.isResumed());
        RecyclerView irt = Drive.fragment(picker.getChildFragmentManager(), MarketWithRialFragment.class, f -> true)
                .requireView().findViewById(R.id.recycler_view);
        // Two rows are needed again, because child 1 is tapped.
        waitUntil("IRT rows", () -> irt.getChildCount() > 1);
        TextView pair = Drive.fragment(screen.get().getSupportFragmentManager(), CalcLossProfitFragment.class, f -> f.isResumed())
                .requireView().findViewById(R.id.pair_symbol);
        String before = pair.getText().toString();
        Drive.tapOnScreen(irt.getChildAt(1));
        // No settle comes before this check, so the sheet must be gone right after the tap.
        assertFalse(picker.isAdded());
        waitUntil("picked pair", () -> !pair.getText().toString().equals(before));
        assertTrue(pair.getText().toString().endsWith("IRT"));
    }
}
