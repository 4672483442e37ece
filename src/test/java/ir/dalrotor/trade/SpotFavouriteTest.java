package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.fragments.tradeexhangefragment.tradefragment.TradesFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Spot page: the star adds the market to the favourites and a second tap takes it off again. */
public class SpotFavouriteTest extends AppTestBase {

    @Test
    public void starTogglesTheFavourite() {
        Drive.signIn();
        AppPreferences session = App.getInstance().getUserSession();
        // the page reads the market's stored stats once, as it opens: a user sees the markets listed first
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.dalrotor));
        RecyclerView irt = Drive.fragment(main.getSupportFragmentManager(), DalrotorMarketsFragment.class, f -> true)
                .irtFragment.requireView().findViewById(R.id.recycler_view_markets);
        waitUntil("markets listed", () -> irt.getChildCount() > 0);
        Drive.tapOnScreen(main.findViewById(R.id.navigation_trades));
        View root = Drive.fragment(main.getSupportFragmentManager(), TradesFragment.class, TradesFragment::isResumed).requireView();
        waitUntil("market stats", () -> root.findViewById(R.id.market_stat_layout).getVisibility() == View.VISIBLE);
        int before = session.getFavorites().size();
        View star = root.findViewById(R.id.cb_favorite);
        Drive.tapOnScreen(star);
        assertEquals(before + 1, session.getFavorites().size());
        Drive.tapOnScreen(star);
        assertEquals(before, session.getFavorites().size());
    }
}
