package ir.dalrotor.markets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.adapters.MarketStatAdapter;
import ir.dalrotor.adapters.OrderBookAdapter;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.Order;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/**
 * A market row opens the market screen: its stats (24 h high and low in toman, as the last price; the
 * day's change in Latin digits; the day's volume in toman with separators and unit),
 * its order book (bids below asks) from the stand-in, the star keeps it as a favourite, sell goes to
 * the trade tab's sell side with its pair; a link to a pair not in the cache still shows its screen.
 */
public class MarketScreenTest extends AppTestBase {

    private static double number(MarketActivity market, int id) {
        return Double.parseDouble(((TextView) market.findViewById(id)).getText().toString().replace(",", ""));
    }

    private static double best(MarketActivity market, int id, boolean highest) {
        List<Order> orders = ((OrderBookAdapter) ((RecyclerView) market.findViewById(id)).getAdapter()).getOrders();
        return orders.stream().filter(order -> order.getPrice() != null).mapToDouble(order -> Double.parseDouble(order.getPrice())).reduce(highest ? Math::max : Math::min).getAsDouble();
    }

    @Test
    public void marketScreenShowsStatsBookStarAndSell() {
        AppPreferences session = App.getInstance().getUserSession();
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.dalrotor));
        RecyclerView irt = Drive.fragment(main.getSupportFragmentManager(), DalrotorMarketsFragment.class, f -> true)
                .irtFragment.requireView().findViewById(R.id.recycler_view_markets);
        waitUntil("IRT rows", () -> irt.getChildCount() > 0);
        MarketStat stat = ((MarketStatAdapter) irt.getAdapter()).getMarkets().get(0);
        Drive.tapOnScreen(irt.getChildAt(0));
        MarketActivity market = Drive.next(MarketActivity.class);

        waitUntil("stats", () -> ((TextView) market.findViewById(R.id.tv_last_price)).length() > 0);
        assertEquals(stat.getPairDisplay(true), ((TextView) market.findViewById(R.id.market_pair)).getText().toString());
        double last = number(market, R.id.tv_last_price);
        assertTrue(number(market, R.id.tv_maximum24) >= last);
        assertTrue(number(market, R.id.tv_minimum24) <= last);
        assertTrue(number(market, R.id.tv_maximum24) < last * 1.5);
        // the day's change in Latin digits, the day's volume with separators and its unit, as the list's "Vol."
        String change = ((TextView) market.findViewById(R.id.txt_change)).getText().toString();
        assertTrue(change, change.matches("-?[0-9]+\\.[0-9]{2}%"));
        String volume = ((TextView) market.findViewById(R.id.tv_volume24)).getText().toString();
        assertTrue(volume, volume.matches("[0-9]{1,3}(,[0-9]{3})+ IRT"));
        RecyclerView bids = market.findViewById(R.id.buyRecycler);
        waitUntil("order book", () -> ((OrderBookAdapter) bids.getAdapter()).getOrders().get(0).getPrice() != null);
        assertTrue(best(market, R.id.buyRecycler, true) < best(market, R.id.sellRecycler, false));
        // each side's headers over its rows
        Drive.standsAbove(market.findViewById(R.id.tv_amount_1), bids);
        Drive.standsAbove(bids, market.findViewById(R.id.tv_sell));
        Drive.standsAbove(market.findViewById(R.id.tv_amount_2), market.findViewById(R.id.sellRecycler));

        // the book, trades and depth tabs stand on the screen and switch its pages
        Drive.tap(market.getWindow().getDecorView(), market.getString(R.string.trades));
        assertEquals(1, ((ViewPager2) market.findViewById(R.id.market_viewpager)).getCurrentItem());

        Drive.tapOnScreen(market.findViewById(R.id.checkbox_star));
        assertTrue(session.getFavorites().contains(new FavoriteMarket("Dalrotor", stat.getPairSymbol())));

        Drive.tapOnScreen(market.findViewById(R.id.sell_btn));
        MainActivity trades = Drive.next(MainActivity.class);
        assertEquals(R.id.navigation_trades, ((BottomNavigationView) trades.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertArrayEquals(new String[] {stat.getSrc(), "irt"}, session.getMarketPair());
        View trade = Drive.fragment(trades.getSupportFragmentManager(), TradesFragment.class, f -> f.isResumed()).requireView();
        assertEquals(View.VISIBLE, trade.findViewById(R.id.btn_sell).getVisibility());
        assertEquals(View.GONE, trade.findViewById(R.id.btn_buy).getVisibility());
    }

    @Test
    public void linkToUncachedPairShowsItsScreen() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MarketActivity.class)
                .setData(Uri.parse("https://market.example/panel/exchange/foo-irt"));
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, link).setup().get();
        waitUntil("pair", () -> ((TextView) market.findViewById(R.id.market_pair)).length() > 0);
        assertEquals("FOO / IRT", ((TextView) market.findViewById(R.id.market_pair)).getText().toString());
        assertEquals(View.VISIBLE, market.findViewById(R.id.buy_btn).getVisibility());
    }
}
