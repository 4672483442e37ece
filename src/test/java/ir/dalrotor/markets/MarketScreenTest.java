package ir.dalrotor.markets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.adapters.MarketStatAdapter;
import ir.dalrotor.adapters.OrderBookAdapter;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A market row opens the market screen: its stats and order book from the stand-in, the star keeps it as a favourite, buy goes to the trade tab with its pair. */
public class MarketScreenTest extends AppTestBase {

    @Test
    public void marketScreenShowsStatsBookStarAndBuy() {
        AppPreferences session = App.getInstance().getUserSession();
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.dalrotor));
        RecyclerView irt = Drive.fragment(main.getSupportFragmentManager(), DalrotorMarketsFragment.class, f -> true)
                .irtFragment.requireView().findViewById(R.id.recycler_view_markets);
        waitUntil("IRT rows", () -> irt.getChildCount() > 0);
        MarketStat stat = ((MarketStatAdapter) irt.getAdapter()).getMarkets().get(0);
        irt.getChildAt(0).performClick();
        MarketActivity market = Drive.next(MarketActivity.class);

        waitUntil("stats", () -> ((TextView) market.findViewById(R.id.tv_last_price)).length() > 0);
        assertEquals(stat.getPairDisplay(true), ((TextView) market.findViewById(R.id.market_pair)).getText().toString());
        RecyclerView bids = market.findViewById(R.id.buyRecycler);
        waitUntil("order book", () -> ((OrderBookAdapter) bids.getAdapter()).getOrders().get(0).getPrice() != null);

        market.findViewById(R.id.checkbox_star).performClick();
        assertTrue(session.getFavorites().contains(new FavoriteMarket("Dalrotor", stat.getPairSymbol())));

        market.findViewById(R.id.buy_btn).performClick();
        MainActivity trades = Drive.next(MainActivity.class);
        assertEquals(R.id.navigation_trades, ((BottomNavigationView) trades.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertArrayEquals(new String[] {stat.getSrc(), "irt"}, session.getMarketPair());
    }
}
