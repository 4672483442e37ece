/*
 * Opens the markets tab, switches to the IRT list and checks the first row's price format, its
 * coin icon size and its row height. It then sorts by pair through the currency header, twice, and
 * compares the result with a plain string sort before switching to the global list. pairs reads
 * the adapter's backing list rather than the drawn rows, so the sort checks cover markets that are
 * off the screen too.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.adapters.MarketStatAdapter;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.fragments.MarketListFragment;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The markets tab: the IRT list shows the stand-in's markets, prices in whole toman (their step) with no fixed "$ 53" beside them, and sorts by pair, up then down; the global list shows Binance prices. */
public class MarketListsTest extends AppTestBase {

    /**
     * Pairs are lower-cased so the plain sort below is not split by letter case, since capitals
     * sort before small letters.
     */
    private static List<String> pairs(RecyclerView list) {
        List<String> pairs = new ArrayList<>();
        for (MarketStat stat : ((MarketStatAdapter) list.getAdapter()).getMarkets()) {
            pairs.add(stat.getPairDisplay(false).toLowerCase());
        }
        return pairs;
    }

    @Test
    public void irtListSortsByPairAndGlobalListLoads() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        View root = main.getWindow().getDecorView();
        Drive.tap(root, main.getString(R.string.dalrotor));
        View irt = Drive.fragment(main.getSupportFragmentManager(), DalrotorMarketsFragment.class, f -> true).irtFragment.requireView();
        RecyclerView list = irt.findViewById(R.id.recycler_view_markets);
        waitUntil("IRT rows", () -> list.getChildCount() > 0);
        String price = ((TextView) list.getChildAt(0).findViewById(R.id.tv_last_price)).getText().toString();
        // The price must be groups of three digits joined by commas with no decimal part, as in
        // 1,234,567, so it is at least 1,000.
        assertTrue(price, price.matches("\\d{1,3}(,\\d{3})+"));
        assertNull(Drive.find(list, "$ 53")); // no fixed USD value under the price
        View icon = list.getChildAt(0).findViewById(R.id.img_src); // the coin icon at its own size, not Glide's screen size
        // The expected height is 24 dp in pixels; at a density of 1.5 that is 36 px.
        assertTrue(icon.isShown() && icon.getHeight() == Math.round(24 * main.getResources().getDisplayMetrics().density));
        Drive.isListRow(list.getChildAt(0)); // several markets to a screen

        // The first tap on the header sorts ascending and the second descending, so the two checks
        // must keep this order.
        Drive.tapOnScreen(irt.findViewById(R.id.tv_currency));
        List<String> up = pairs(list);
        assertTrue(up.toString(), up.stream().allMatch(pair -> pair.endsWith("irt")));
        List<String> sorted = new ArrayList<>(up);
        Collections.sort(sorted);
        assertEquals(sorted, up);
        Drive.tapOnScreen(irt.findViewById(R.id.tv_currency));
        Collections.reverse(sorted);
        assertEquals(sorted, pairs(list));

        Drive.tap(root, main.getString(R.string.global));
        // Several MarketListFragment instances can exist, so the global list is picked by its
        // market_tab argument.
        RecyclerView global = Drive.fragment(main.getSupportFragmentManager(), MarketListFragment.class,
                f -> "binance".equals(f.requireArguments().getString("market_tab"))).requireView().findViewById(R.id.recycler_view_markets);
        waitUntil("global rows", () -> global.getChildCount() > 0);
        assertEquals("Binance", ((MarketStatAdapter) global.getAdapter()).getMarkets().get(0).getMarketType());
    }
}
