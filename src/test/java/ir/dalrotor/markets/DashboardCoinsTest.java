/*
 * Checks the dashboard's three coin pages, which the page helper finds by the "position" argument
 * of each DashboardCoinsFragment: 0 for favourites, 1 for gainers, 2 for losers. One test stores a
 * single favourite, then moves between the pages by tapping their titles. The other starts with no
 * favourites, ticks default markets and compares the stored set in order.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.DashboardCoinsFragment;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The dashboard's coin pager: the favourites page lists the favourite market, or with none offers the default markets and stores those ticked (after a change of mind); the 24 h pages list up to five rial markets that rose (biggest first) or fell (deepest first). */
public class DashboardCoinsTest extends AppTestBase {

    /**
     * Returns whatever Drive.fragment finds; the waits below test for null first because a page
     * that has not been created yet may not be found.
     */
    private static DashboardCoinsFragment page(MainActivity main, int position) {
        return Drive.fragment(main.getSupportFragmentManager(), DashboardCoinsFragment.class,
                f -> f.requireArguments().getInt("position") == position);
    }

    @Test
    public void favouritesGainersAndLosers() {
        App.getInstance().getUserSession().setFavorites(new LinkedHashSet<>(Arrays.asList(new FavoriteMarket("Dalrotor", "BTCIRT"))));
        backend.advanceMarket(30);
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        Drive.settle(600);
        RecyclerView favourites = page(main, 0).requireView().findViewById(R.id.rv_coins);
        waitUntil("favourite row", () -> favourites.getChildCount() == 1);
        Drive.isListRow(favourites.getChildAt(0));
        // The favourites page's stats, not the row text, are checked, so the pair symbol has to be
        // BTCIRT.
        assertEquals("BTCIRT", page(main, 0).getMarketStats().get(0).getPairSymbol());

        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.max_growth_per_24h));
        waitUntil("gainers", () -> page(main, 1) != null && !page(main, 1).getMarketStats().isEmpty());
        List<MarketStat> up = page(main, 1).getMarketStats();
        assertTrue(up.size() <= 5);
        // Every gainer must be up, and no gainer may exceed the one above it: 5.2, 3.1, 3.1
        // passes, while 3.1 then 5.2 fails.
        for (int i = 0; i < up.size(); i++) {
            assertTrue(up.get(i).getDayChange() > 0);
            assertTrue(i == 0 || up.get(i - 1).getDayChange() >= up.get(i).getDayChange());
        }

        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.max_drop_per_24h));
        waitUntil("losers", () -> page(main, 2) != null && !page(main, 2).getMarketStats().isEmpty());
        List<MarketStat> down = page(main, 2).getMarketStats();
        // The losers are only checked for order and sign, not for the five-row limit: each must be
        // down and no lower than the one above it, so -7 then -2 passes.
        for (int i = 0; i < down.size(); i++) {
            assertTrue(down.get(i).getDayChange() < 0);
            assertTrue(i == 0 || down.get(i - 1).getDayChange() <= down.get(i).getDayChange());
        }
    }

    @Test
    public void defaultFavouritesAreStored() {
        MainActivity main = Drive.openTab(R.id.navigation_dashboard);
        Drive.settle(600);
        View favourites = page(main, 0).requireView();
        RecyclerView defaults = favourites.findViewById(R.id.rec_default_favourite);
        waitUntil("default markets", () -> defaults.getChildCount() > 0);
        assertNull(Drive.find(favourites, main.getString(R.string.no_markets_found))); // the other pages' empty line
        // The gainers page is opened and its stats awaited before coming back to favourites, so
        // the defaults are ticked only after market stats have loaded.
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.max_growth_per_24h));
        waitUntil("markets stored", () -> page(main, 1) != null && !page(main, 1).getMarketStats().isEmpty());
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.favorites));
        Markets.changeMindOnDefaults(defaults);
        Drive.tapOnScreen(favourites.findViewById(R.id.btn_add_default_favorites));
        // The wait ends only once at least seven favourites are stored and the progress bar is
        // gone, so the comparison does not read a list that is still being written.
        waitUntil("stored favourites", () -> App.getInstance().getUserSession().getFavorites().size() >= 7 && !favourites.findViewById(R.id.progress_bar).isShown());
        List<FavoriteMarket> ticked = new ArrayList<>();
        for (String pair : new String[] {"BTCIRT", "BTCUSDT", "ETHIRT", "USDTIRT", "SHIBIRT", "ADAIRT", "BNBIRT"}) {
            ticked.add(new FavoriteMarket("Dalrotor", pair));
        }
        // Copying the stored set into a list compares order as well as members, so the seven pairs
        // must come back exactly in this sequence.
        assertEquals(ticked, new ArrayList<>(App.getInstance().getUserSession().getFavorites()));
    }
}
