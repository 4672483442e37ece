package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.adapters.MarketStatAdapter;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.fragments.MarketListFragment;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.repository.MarketRepository;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/**
 * Favourites of the markets tab: a long press on a market row adds it (the one pressed, though a refresh re-sorts the rows
 * meanwhile), and it is still a favourite after a restart; with none, the favourites page offers the default markets and adds the ticked ones (after a change of mind); "add more" opens a
 * sheet whose IRT, USDT and global tabs list their own markets.
 */
public class FavouriteMarketTest extends AppTestBase {

    private static View favouritesPage(MainActivity main) {
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.favorites));
        return Drive.fragment(main.getSupportFragmentManager(), MarketListFragment.class,
                f -> "favorites".equals(f.requireArguments().getString("market_tab"))).requireView();
    }

    private static RecyclerView favouriteRows(MainActivity main, int count) {
        RecyclerView list = favouritesPage(main).findViewById(R.id.recycler_view_markets);
        waitUntil(count + " favourite rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void longPressAddsToFavourites() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.dalrotor));
        RecyclerView irt = Drive.fragment(main.getSupportFragmentManager(), DalrotorMarketsFragment.class, f -> true)
                .irtFragment.requireView().findViewById(R.id.recycler_view_markets);
        waitUntil("IRT rows", () -> irt.getChildCount() > 0);
        String pair = ((MarketStatAdapter) irt.getAdapter()).getMarkets().get(0).getPairSymbol();

        irt.getChildAt(0).performLongClick();
        Drive.settle(100);
        assertEquals(main.getString(R.string.add_to_favourites), ((TextView) Drive.dialog().findViewById(R.id.tv_fav)).getText().toString());
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.layout_fav));
        Drive.settle(100);

        RecyclerView list = favouriteRows(main, 1);
        assertEquals(pair, ((MarketStatAdapter) list.getAdapter()).getMarkets().get(0).getPairSymbol());
        assertEquals(View.GONE, favouritesPage(main).findViewById(R.id.cl_add_default_favorites).getVisibility());

        waitUntil("stored favourite", () -> App.getInstance().getUserSession().getFavorites().size() == 1);
        MainActivity restarted = Drive.openTab(R.id.navigation_markets);
        assertEquals(pair, ((MarketStatAdapter) favouriteRows(restarted, 1).getAdapter()).getMarkets().get(0).getPairSymbol());
    }

    @Test
    public void longPressAddsItsMarketAfterARefresh() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        RecyclerView irt = Markets.irtList(main);
        // sorted by the day's change, the rows move with the market
        Drive.tapOnScreen(Drive.fragment(main.getSupportFragmentManager(), DalrotorMarketsFragment.class, f -> true)
                .irtFragment.requireView().findViewById(R.id.tv_change));
        MarketStatAdapter rows = (MarketStatAdapter) irt.getAdapter();
        String pair = rows.getMarkets().get(0).getPairSymbol();
        irt.getChildAt(0).performLongClick();
        Drive.settle(100);
        // the menu stays open while a day of the market passes and a stats refresh lands, until the rows re-sort
        for (int day = 0; pair.equals(rows.getMarkets().get(0).getPairSymbol()); day++) {
            assertTrue("re-sorted within three days", day < 3);
            float change = rows.getMarkets().get(0).getDayChange();
            backend.advanceMarket(24);
            MarketRepository.getInstance().fetchMarketStats();
            waitUntil("refresh landed", () -> rows.getMarkets().get(0).getDayChange() != change);
        }
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.layout_fav));
        waitUntil("stored favourite", () -> App.getInstance().getUserSession().getFavorites().size() == 1);
        assertEquals(pair, App.getInstance().getUserSession().getFavorites().iterator().next().getCurrencyPair());
    }

    @Test
    public void noFavouritesOfferTheDefaults() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Markets.irtList(main);
        View page = favouritesPage(main);
        RecyclerView defaults = page.findViewById(R.id.rec_default_favourite);
        waitUntil("default markets", () -> defaults.getChildCount() > 0);
        assertNull(Drive.find(main.getWindow().getDecorView(), main.getString(R.string.request_faild)));

        Markets.changeMindOnDefaults(defaults);
        Drive.tap(page, main.getString(R.string.add_to_favourites));
        RecyclerView list = page.findViewById(R.id.recycler_view_markets);
        waitUntil("the ticked markets added", () -> page.findViewById(R.id.cl_add_default_favorites).getVisibility() == View.GONE
                && !page.findViewById(R.id.progress_bar).isShown() && list.getAdapter().getItemCount() >= 7);
        List<String> pairs = new ArrayList<>();
        ((MarketStatAdapter) list.getAdapter()).getMarkets().forEach(market -> pairs.add(market.getPairSymbol()));
        assertEquals(Arrays.asList("BTCIRT", "BTCUSDT", "ETHIRT", "USDTIRT", "SHIBIRT", "ADAIRT", "BNBIRT"), pairs);
    }

    /** The quote currencies the sheet's rows show (" / IRT", " / USDT"). */
    private static List<String> quotes(RecyclerView rows) {
        List<String> quotes = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            quotes.add(((TextView) rows.getChildAt(i).findViewById(R.id.dst_currency_text)).getText().toString());
        }
        return quotes;
    }

    @Test
    public void addMoreSheetListsEachTabsMarkets() {
        App.getInstance().getUserSession().setFavorites(new LinkedHashSet<>(Arrays.asList(new FavoriteMarket("Dalrotor", "BTCIRT"))));
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Markets.irtList(main);
        favouriteRows(main, 1);
        Drive.tap(favouritesPage(main), main.getString(R.string.add_more_favourites));
        View sheet = Drive.dialog();
        RecyclerView rows = sheet.findViewById(R.id.rv_markets);
        Drive.standsAbove(Drive.find(sheet, main.getString(R.string.add_favourites)), rows); // its title
        waitUntil("IRT rows", () -> rows.getChildCount() > 0 && quotes(rows).contains(" / IRT"));
        Drive.isListRow(rows.getChildAt(0));

        Drive.tap(sheet, main.getString(R.string.usdt));
        waitUntil("USDT rows", () -> rows.getChildCount() > 0 && quotes(rows).get(0).equals(" / USDT"));
        // A stats refresh rewrites the cached markets; only the tab shown answers it.
        MarketRepository.getInstance().fetchMarketStats();
        Drive.settle(1000);
        assertTrue(quotes(rows).toString(), rows.getChildCount() > 0 && quotes(rows).stream().allMatch(" / USDT"::equals));

        Drive.tap(sheet, main.getString(R.string.global));
        // the Global list (its quotes read " / USDT" too) replaces the USDT tab's rows once it lands
        answersLanded();
        Drive.settle(500);
        waitUntil("global rows", () -> rows.getChildCount() > 0 && quotes(rows).stream().allMatch(" / USDT"::equals));
        Drive.tapOnScreen(rows.getChildAt(0));
        waitUntil("stored global favourite", () -> App.getInstance().getUserSession().getFavorites().stream().anyMatch(f -> "Binance".equals(f.getMarketType())));
    }

    /** Back on the markets tab after another tab, the last favourite taken off by a long press leaves the default markets offered. */
    @Test
    public void lastFavouriteRemovedAfterComingBack() {
        App.getInstance().getUserSession().setFavorites(new LinkedHashSet<>(Arrays.asList(new FavoriteMarket("Dalrotor", "BTCIRT"))));
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Markets.irtList(main);
        favouriteRows(main, 1);
        Drive.tapOnScreen(main.findViewById(R.id.navigation_dashboard));
        Drive.tapOnScreen(main.findViewById(R.id.navigation_markets));
        favouriteRows(main, 1).getChildAt(0).performLongClick();
        Drive.settle(100);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.layout_fav));
        waitUntil("favourite removed", () -> App.getInstance().getUserSession().getFavorites().isEmpty());
        View page = favouritesPage(main);
        waitUntil("default markets offered", () -> page.findViewById(R.id.cl_add_default_favorites).isShown());
    }

    /** The day's changes the rows show, in their order (a global market has none). */
    private static List<Float> changes(RecyclerView list) {
        List<Float> changes = new ArrayList<>();
        ((MarketStatAdapter) list.getAdapter()).getMarkets().forEach(market -> {
            if (market.getDayChange() != null) changes.add(market.getDayChange());
        });
        return changes;
    }

    /** The row of the global market among the favourites. */
    private static int globalRow(RecyclerView list) {
        List<MarketStat> markets = ((MarketStatAdapter) list.getAdapter()).getMarkets();
        for (int i = 0; i < markets.size(); i++) {
            if ("Binance".equals(markets.get(i).getMarketType())) return i;
        }
        return -1;
    }

    /** Favourites sorted down by the day's change keep a global one (which has none) in its place when fresh stats land. */
    @Test
    public void globalFavouriteKeepsItsPlaceInTheChangeSort() {
        App.getInstance().getUserSession().setFavorites(new LinkedHashSet<>(Arrays.asList(new FavoriteMarket("Binance", "BTCUSDT"),
                new FavoriteMarket("Dalrotor", "BTCIRT"), new FavoriteMarket("Dalrotor", "ETHIRT"))));
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Markets.irtList(main);
        RecyclerView list = favouriteRows(main, 3);
        View page = favouritesPage(main);
        Drive.tapOnScreen(page.findViewById(R.id.tv_change));
        Drive.tapOnScreen(page.findViewById(R.id.tv_change)); // down
        int global = globalRow(list);
        List<Float> changes = changes(list);
        backend.advanceMarket(24);
        MarketRepository.getInstance().fetchMarketStats();
        waitUntil("refresh landed", () -> !changes(list).equals(changes));
        assertEquals(global, globalRow(list));
    }
}
