package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.appwidget.custom.CustomMarketsService;
import ir.dalrotor.appwidget.custom.CustomMarketsWidgetProvider;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.utils.ViewUtilsKt;
import market.nobitex.testnet.R;

/** The custom-markets widget: its factory prices the widget's own markets (a Global one too, with no day change) from the stand-in, at 250x110 and 320x200 dp its header and rows show, the header shows its title and the update time, a row tap opens the market. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured in their font
public class CustomMarketsWidgetTest extends AppTestBase {

    @Test
    public void showsItsMarketsAndOpensOne() throws Exception {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        MarketStatsWidgetTest.serveUpdates(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        SingleMarketWidgetTest.declareReceiver(new CustomMarketsWidgetProvider());
        int id = host.createWidget(CustomMarketsWidgetProvider.class, R.layout.widget_dalrotor_custom_markets_fa);
        MarketStat btc = new MarketStat("btc", "usdt");
        btc.setMarketType("Dalrotor");
        // A Global (Binance) market keeps the price it had when it was picked, long ago.
        MarketStat eth = new MarketStat("eth", "usdt");
        eth.setMarketType("Binance");
        eth.setBestSell(1000.0);
        App.getInstance().getUserSession().saveMarkets(new ArrayList<>(List.of(btc, eth)), id);

        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(CustomMarketsService.class)
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        factory.onDataSetChanged();
        waitUntil("the update time", () -> ((TextView) host.getViewFor(id).findViewById(R.id.tv_toolbar_subtitle)).getText().length() > 0);
        assertEquals(View.GONE, host.getViewFor(id).findViewById(R.id.progressbar).getVisibility());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.selected_markets),
                ((TextView) host.getViewFor(id).findViewById(R.id.tv_toolbar_title)).getText().toString());

        assertEquals(2, factory.getCount());
        int[] header = {R.id.tv_toolbar_title, R.id.tv_toolbar_subtitle, R.id.img_refresh, R.id.img_setting};
        assertTrue(FavoriteMarketsWidgetTest.rowsShown(host.getViewFor(id), factory.getViewAt(0), 250, 110, header) >= 1);
        assertEquals(3, FavoriteMarketsWidgetTest.rowsShown(host.getViewFor(id), factory.getViewAt(0), 320, 200, header));
        // The Global market shows the stand-in's price now (its prices move about 1% a step).
        View global = factory.getViewAt(1).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        double binance = JsonParser.parseReader(new InputStreamReader(new URL(backend.baseUrl() + "/market/stats?srcCurrency=eth&dstCurrency=usdt").openStream()))
                .getAsJsonObject().getAsJsonObject("global").getAsJsonObject("binance").get("eth").getAsDouble();
        assertEquals(binance, Double.parseDouble(ViewUtilsKt.toEnglishDigits(((TextView) global.findViewById(R.id.tv_last_price)).getText().toString()).replace(",", "").replace('/', '.')), binance * 0.05);
        // Global prices carry no day change: the row shows none (no "0%"), as the markets list
        assertEquals(View.GONE, global.findViewById(R.id.tv_day_change).getVisibility());
        assertEquals(View.GONE, global.findViewById(R.id.im_day_change).getVisibility());
        // The host's list lays out the row it gets from the service (marked as a collection row).
        RemoteViews rowViews = factory.getViewAt(0);
        rowViews.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        ListView list = host.getViewFor(id).findViewById(R.id.listview_widget);
        list.setAdapter(new BaseAdapter() {
            final View row = rowViews.apply(RuntimeEnvironment.getApplication(), list);

            @Override public int getCount() { return 1; }
            @Override public Object getItem(int position) { return row; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) { return row; }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals("BTC / USDT", ((TextView) row.findViewById(R.id.tv_pair_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_last_price)).getText().length() > 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_day_change).getVisibility());

        // A row tap fires the list's template with the row's fill-in: the provider opens the market.
        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("btc", App.getInstance().getGson().fromJson(opened.getStringExtra("market"), MarketStat.class).getSrc());

        // After the progress, error and click broadcasts, the widget the host builds again from what
        // it kept still has its buttons and its list's adapter, with the spinner hidden.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), CustomMarketsWidgetProvider.class)
                .setAction("ACTION_UPDATE_ERROR").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra("error", "x"));
        shadowOf(Looper.getMainLooper()).idle();
        host.reconstructWidgetViewAsIfPhoneWasRotated(id);
        FavoriteMarketsWidgetTest.assertWhole(host.getViewFor(id));
    }
}
