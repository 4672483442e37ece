package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import ir.dalrotor.App;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.CryptoMarketSelectorDialog;
import ir.dalrotor.fragments.bottomsheets.layoutcryptomarketselector.child.MarketWithRialFragment;
import ir.dalrotor.fragments.tradeexhangefragment.marginfragment.MarginFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The trade page's market selector opens on its IRT tab; a row picks that market for the page, and a search over the listed markets finds one by part of its symbol as the rows show it (in capitals), also among the margin page's markets. */
public class MarketSelectorTest extends AppTestBase {

    private static CryptoMarketSelectorDialog selector(MainActivity main, View trade) {
        Drive.tapOnScreen(trade.findViewById(R.id.btn_market_selector));
        Drive.settle(400);
        return Drive.fragment(main.getSupportFragmentManager(), CryptoMarketSelectorDialog.class, f -> f.isResumed());
    }

    @Test
    public void pickFromTabAndFromSearch() {
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        View trade = Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, f -> f.isResumed()).requireView();
        TextView pair = trade.findViewById(R.id.market_pair_text);

        CryptoMarketSelectorDialog dialog = selector(main, trade);
        RecyclerView irt = Drive.fragment(dialog.getChildFragmentManager(), MarketWithRialFragment.class, f -> true)
                .requireView().findViewById(R.id.recycler_view);
        waitUntil("IRT rows", () -> irt.getChildCount() > 1);
        String before = pair.getText().toString();
        Drive.tapOnScreen(irt.getChildAt(1));
        Drive.settle(100);
        assertFalse(dialog.isAdded());
        waitUntil("picked pair", () -> !pair.getText().toString().equals(before));
        assertEquals(true, pair.getText().toString().endsWith("IRT"));

        CryptoMarketSelectorDialog search = selector(main, trade);
        ((EditText) search.requireView().findViewById(R.id.search_edit_text)).setText("DO");
        Drive.settle(600);
        RecyclerView found = search.requireView().findViewById(R.id.search_recycler_view);
        waitUntil("search rows", () -> found.getChildCount() > 0);
        Drive.tap(found, "DOGE");
        waitUntil("DOGE pair", () -> pair.getText().toString().startsWith("DOGE"));
    }

    @Test
    public void marginSearchFindsMarginMarkets() {
        Drive.signIn();
        App.getInstance().getUserSession().setMarginEnabled(true);
        MainActivity main = Drive.openTab(R.id.navigation_trades);
        Drive.tapOnScreen(((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).view);
        Drive.settle(500);
        MarginFragment margin = Drive.fragment(main.getSupportFragmentManager(), MarginFragment.class, MarginFragment::isResumed);
        waitUntil("margin markets", () -> !margin.getMargins().isEmpty());
        Drive.tapOnScreen(margin.requireView().findViewById(R.id.market_selector));
        Drive.settle(400);
        CryptoMarketSelectorDialog search = Drive.fragment(margin.getChildFragmentManager(), CryptoMarketSelectorDialog.class, f -> f.isResumed());
        ((EditText) search.requireView().findViewById(R.id.search_edit_text)).setText("e");
        Drive.settle(600);
        RecyclerView found = search.requireView().findViewById(R.id.search_recycler_view);
        waitUntil("ETH row", () -> Drive.find(found, "ETH") != null);
    }
}
