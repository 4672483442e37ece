package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ir.dalrotor.testing.AppTestBase;
import market.nobitex.testnet.R;

/** The market-stats widget: placed by the host, its list factory shows the stand-in's prices and the last-update label is redrawn. */
public class MarketStatsWidgetTest extends AppTestBase {

    @Test
    public void showsDefaultPairsFromBackend() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowAppWidgetManager host = shadowOf(manager);
        int id = host.createWidget(DalrotorWidgetProvider.class, R.layout.dalrotor_widget);

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        factory.onDataSetChanged();
        waitUntil("the last-update label", () -> ((TextView) host.getViewFor(id).findViewById(R.id.tv_time)).getText().length() > 0);

        assertEquals(2, factory.getCount());
        JsonObject fresh = JsonParser.parseReader(new InputStreamReader(
                new URL(backend.baseUrl() + "/market/stats?srcCurrency=btc&dstCurrency=rls,usdt").openStream())).getAsJsonObject().getAsJsonObject("stats");
        Map<String, Double> shown = new HashMap<>();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews row = factory.getViewAt(i);
            android.view.View view = row.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
            String pair = ((TextView) view.findViewById(R.id.tv_pair_name)).getText().toString();
            String price = ((TextView) view.findViewById(R.id.tv_last_price)).getText().toString();
            shown.put(pair, Double.parseDouble(price.replace(",", "")));
        }
        // The stand-in's prices move one small step per call: the rows show the last step's.
        double usdt = fresh.getAsJsonObject("btc-usdt").get("bestSell").getAsDouble();
        double toman = fresh.getAsJsonObject("btc-rls").get("latest").getAsDouble() / 10;
        assertEquals(usdt, shown.get("BTC / USDT"), usdt * 0.05);
        assertEquals(toman, shown.get("BTC / IRT"), toman * 0.05);
        assertTrue(ir.dalrotor.App.getInstance().getUserSession().getWidgetLastUpdate() > 0);
    }
}
