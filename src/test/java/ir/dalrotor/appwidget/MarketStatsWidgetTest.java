package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.android.internal.appwidget.IAppWidgetService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ir.dalrotor.activities.WidgetSettingsActivity;
import ir.dalrotor.testing.AppTestBase;
import market.nobitex.testnet.R;

/** The market-stats widget: placed by the host, refreshed by its button, its list factory shows the stand-in's prices and the widget stays whole. */
public class MarketStatsWidgetTest extends AppTestBase {

    @Test
    public void showsDefaultPairsFromBackend() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        ShadowAppWidgetManager host = shadowOf(manager);
        SingleMarketWidgetTest.declareReceiver(new DalrotorWidgetProvider());
        serveUpdates(manager);
        int id = host.createWidget(DalrotorWidgetProvider.class, R.layout.dalrotor_widget);
        assertNotNull(((ImageView) host.getViewFor(id).findViewById(R.id.layout_refresh)).getDrawable());
        String placed = ((TextView) host.getViewFor(id).findViewById(R.id.tv_time)).getText().toString();

        // The refresh button's PendingIntent reaches the provider, whose list factory then fetches
        // the stats and sends ACTION_UPDATE_TIME.
        host.getViewFor(id).findViewById(R.id.layout_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        factory.onDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(placed, ((TextView) host.getViewFor(id).findViewById(R.id.tv_time)).getText().toString());

        // When the host builds the widget again from what it kept, the buttons and the list still work.
        host.reconstructWidgetViewAsIfPhoneWasRotated(id);
        View widget = host.getViewFor(id);
        assertTrue(widget.findViewById(R.id.layout_refresh).hasOnClickListeners());
        assertTrue(widget.findViewById(R.id.listview_widget).getTag() instanceof PendingIntent);
        widget.findViewById(R.id.layout_settings).performClick();
        assertEquals(WidgetSettingsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        assertEquals(2, factory.getCount());
        int[] header = {R.id.tv_time, R.id.layout_refresh, R.id.layout_settings};
        assertTrue(FavoriteMarketsWidgetTest.rowsShown(widget, factory.getViewAt(0), 250, 110, header) >= 1);
        assertEquals(3, FavoriteMarketsWidgetTest.rowsShown(widget, factory.getViewAt(0), 320, 200, header));
        JsonObject fresh = JsonParser.parseReader(new InputStreamReader(
                new URL(backend.baseUrl() + "/market/stats?srcCurrency=btc&dstCurrency=rls,usdt").openStream())).getAsJsonObject().getAsJsonObject("stats");
        Map<String, Double> shown = new HashMap<>();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews row = factory.getViewAt(i);
            View view = row.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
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

    /**
     * Robolectric's AppWidgetManager has no system service, so it drops an update of the whole
     * provider and a partial update: this one hands them to the host as the system does (the
     * provider's widgets get the new views; a partial update is applied over the widget's views).
     */
    static void serveUpdates(AppWidgetManager manager) throws Exception {
        IAppWidgetService service = (IAppWidgetService) Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
                new Class<?>[]{IAppWidgetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) args[0]), (RemoteViews) args[1]);
                    } else if (method.getName().equals("partiallyUpdateAppWidgetIds")) {
                        for (int id : (int[]) args[1]) {
                            ((RemoteViews) args[2]).reapply(RuntimeEnvironment.getApplication(), shadowOf(manager).getViewFor(id));
                        }
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        Field field = AppWidgetManager.class.getDeclaredField("mService");
        field.setAccessible(true);
        field.set(manager, service);
    }
}
