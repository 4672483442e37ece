package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.LinkedHashSet;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.appwidget.favorite.FavoriteMarketsWidgetProvider;
import ir.dalrotor.appwidget.favorite.FavoriteWidgetService;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.testing.AppTestBase;
import market.nobitex.testnet.R;

/** The favourite-markets widget lists the saved favourites with the stand-in's prices and shows its title and the update time. */
public class FavoriteMarketsWidgetTest extends AppTestBase {

    @Test
    public void listsFavourites() throws Exception {
        App.getInstance().getUserSession().setFavorites(new LinkedHashSet<>(List.of(new FavoriteMarket("Dalrotor", "ETHIRT"))));
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        MarketStatsWidgetTest.serveUpdates(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        SingleMarketWidgetTest.declareReceiver(new FavoriteMarketsWidgetProvider());
        int id = host.createWidget(FavoriteMarketsWidgetProvider.class, R.layout.widget_dalrotor_favorite_markets_fa);

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(FavoriteWidgetService.class).onGetViewFactory(new Intent());
        factory.onDataSetChanged();
        waitUntil("the update time", () -> ((TextView) host.getViewFor(id).findViewById(R.id.tv_toolbar_subtitle)).getText().length() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.favorite_markets),
                ((TextView) host.getViewFor(id).findViewById(R.id.tv_toolbar_title)).getText().toString());

        assertEquals(1, factory.getCount());
        android.view.View row = factory.getViewAt(0).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("ETH / IRT", ((TextView) row.findViewById(R.id.tv_pair_name)).getText().toString());

        // After the progress, error and click broadcasts, the widget the host builds again from what
        // it kept still has its buttons and its list's adapter, with the spinner hidden.
        for (Intent sent : List.of(new Intent().setAction("ACTION_UPDATE_ERROR").putExtra("error", "x"),
                new Intent().setAction("ACTION_CLICK").putExtra("marketType", ""))) {
            RuntimeEnvironment.getApplication().sendBroadcast(sent.setClass(RuntimeEnvironment.getApplication(), FavoriteMarketsWidgetProvider.class));
        }
        shadowOf(Looper.getMainLooper()).idle();
        host.reconstructWidgetViewAsIfPhoneWasRotated(id);
        assertWhole(host.getViewFor(id));
    }

    static void assertWhole(View widget) {
        assertTrue(widget.findViewById(R.id.img_refresh).hasOnClickListeners());
        assertTrue(widget.findViewById(R.id.img_setting).hasOnClickListeners());
        assertNotNull(((ListView) widget.findViewById(R.id.listview_widget)).getAdapter());
        assertEquals(View.GONE, widget.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.img_refresh).getVisibility());
    }
}
