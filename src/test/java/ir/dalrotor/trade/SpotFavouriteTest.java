package ir.dalrotor.trade;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** Spot page: the star adds the market to the favourites and a second tap takes it off again. */
public class SpotFavouriteTest extends AppTestBase {

    @Test
    public void starTogglesTheFavourite() {
        Drive.signIn();
        AppPreferences session = App.getInstance().getUserSession();
        View root = Spot.open().requireView();
        waitUntil("market stats", () -> root.findViewById(R.id.market_stat_layout).getVisibility() == View.VISIBLE);
        int before = session.getFavorites().size();
        View star = root.findViewById(R.id.cb_favorite);
        star.performClick();
        assertEquals(before + 1, session.getFavorites().size());
        star.performClick();
        assertEquals(before, session.getFavorites().size());
    }
}
