package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.appwidget.custom.CustomMarketsService;
import ir.dalrotor.appwidget.custom.CustomMarketsWidgetProvider;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import market.nobitex.testnet.R;

/** The custom-markets widget: its factory prices the widget's own markets from the stand-in, the header shows the update time, a row tap opens the market. */
public class CustomMarketsWidgetTest extends AppTestBase {

    @Test
    public void showsItsMarketsAndOpensOne() {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(CustomMarketsWidgetProvider.class, R.layout.widget_dalrotor_custom_markets_fa);
        MarketStat btc = new MarketStat("btc", "usdt");
        btc.setMarketType("Dalrotor");
        App.getInstance().getUserSession().saveMarkets(new ArrayList<>(List.of(btc)), id);

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(CustomMarketsService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        factory.onDataSetChanged();
        waitUntil("the update time", () -> ((TextView) host.getViewFor(id).findViewById(R.id.tv_toolbar_subtitle)).getText().length() > 0);
        assertEquals(View.GONE, host.getViewFor(id).findViewById(R.id.progressbar).getVisibility());

        assertEquals(1, factory.getCount());
        View row = factory.getViewAt(0).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("BTC / USDT", ((TextView) row.findViewById(R.id.tv_pair_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_last_price)).getText().length() > 0);

        // A row tap reaches the provider as ACTION_CLICK with the row's market.
        new CustomMarketsWidgetProvider().onReceive(RuntimeEnvironment.getApplication(), new Intent("ACTION_CLICK")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("marketType", "Dalrotor").putExtra("market", App.getInstance().getGson().toJson(btc)));
        assertEquals(MarketActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
