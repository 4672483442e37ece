package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.adapters.MarketStatAdapter;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.fragments.MarketListFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A long press on a market row offers "add to favourites"; the market then shows on the favourites list. */
public class FavouriteMarketTest extends AppTestBase {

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
        Drive.dialog().findViewById(R.id.layout_fav).performClick();
        Drive.settle(100);

        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.favorites));
        View favourites = Drive.fragment(main.getSupportFragmentManager(), MarketListFragment.class,
                f -> "favorites".equals(f.requireArguments().getString("market_tab"))).requireView();
        RecyclerView list = favourites.findViewById(R.id.recycler_view_markets);
        waitUntil("favourite row", () -> list.getChildCount() == 1);
        assertEquals(pair, ((MarketStatAdapter) list.getAdapter()).getMarkets().get(0).getPairSymbol());
        assertEquals(View.GONE, favourites.findViewById(R.id.cl_add_default_favorites).getVisibility());
    }
}
