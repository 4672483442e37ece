package ir.dalrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.fragments.tradeexhangefragment.TradeExchangeFragment;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** From the launcher to the main screen; its markets tab lists the stand-in's rial markets of the app's coins, with prices. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void launcherOpensMainScreenWithMarketsFromServer() throws Exception {
        App.getInstance().getUserSession().setFirstLaunch(false);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // the options the main screen fetches name the active coins (until they are stored, the built-in list stands)
        waitUntil("the options", () -> !"{}".equals(App.getInstance().getUserSession().getPricePrecisions()));
        answersLanded(); // the dashboard's stats (maybe of the built-in list) land before the tab's own
        assertNull("no connection notice when online", Drive.find(main.getWindow().getDecorView(), main.getString(R.string.no_connection)));
        main.<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.navigation_markets);
        JsonObject stats = JsonParser.parseReader(new InputStreamReader(
                new URL(backend.baseUrl() + "/market/stats?dstCurrency=rls&srcCurrency="
                        + String.join(",", App.getInstance().getUserSession().getActiveCurrencies())).openStream())).getAsJsonObject().getAsJsonObject("stats");
        RecyclerView[] rows = new RecyclerView[1];
        // Layout passes run on the frame clock, so time moves on while waiting; the tab fetches the stats of the
        // active coins as it opens (the dashboard's earlier fetch may have asked for the built-in list).
        waitUntil("the market rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (rows[0] = shownList(main.getWindow().getDecorView())) != null
                    && rows[0].getAdapter().getItemCount() == stats.size();
        });
        View first = rows[0].getChildAt(0);
        String src = ((TextView) first.findViewById(R.id.src_currency_text)).getText().toString().toLowerCase();
        assertTrue(stats.has(src + "-rls"));
        assertTrue(Double.parseDouble(((TextView) first.findViewById(R.id.tv_last_price)).getText().toString().replace(",", "")) > 0);
    }

    /** On a first start the tabs wait for the options; a tab the user picks meanwhile is the one shown once they land. */
    @Test
    public void tabPickedBeforeTheOptionsLandStays() {
        App.getInstance().getUserSession().setFirstLaunch(false);
        MainActivity[] main = new MainActivity[1];
        backend.holdAnswers(() -> {
            main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
            Drive.tapOnScreen(main[0].findViewById(R.id.navigation_trades));
        });
        waitUntil("a tab", () -> {
            Drive.settle(50);
            return main[0].getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) != null;
        });
        assertTrue(main[0].getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof TradeExchangeFragment);
    }

    /** The first market list on screen that has rows (not the pagers' page lists, nor the favourites page's default picker). */
    private static RecyclerView shownList(View view) {
        if (view.getId() == R.id.recycler_view_markets && view.isShown() && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
