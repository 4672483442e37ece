package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import ir.dalrotor.App;
import ir.dalrotor.activities.widget.SingleMarketWidgetSettingActivity;
import ir.dalrotor.activities.widget.bottomsheet.SelectMarketWidgetBottomSheet;
import ir.dalrotor.appwidget.single.SingleMarketWidgetProvider;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The single-market widget: its configure screen takes the cached BTC/IRT market (or the one picked), saves it for the widget id and the widget shows it; the host's update shows its current price and keeps the market. */
public class SingleMarketWidgetTest extends AppTestBase {

    /** Puts the stand-in's stats of one market into the app's market cache, as the market screens do. */
    static void cacheMarket(String src, String dst) throws Exception {
        JsonObject stats = JsonParser.parseReader(new InputStreamReader(new URL(backend.baseUrl()
                + "/market/stats?srcCurrency=" + src + "&dstCurrency=" + dst).openStream())).getAsJsonObject().getAsJsonObject("stats");
        MarketStat stat = App.getInstance().createGson().fromJson(stats.get(src + "-" + dst), MarketStat.class);
        stat.setMarketPair(src + "-" + dst);
        stat.setMarketType("Dalrotor");
        Executors.newSingleThreadExecutor().submit(() -> App.getInstance().getDatabase().marketStatDao().insertAll(List.of(stat))).get();
    }

    /**
     * On a device every AppWidgetManager reaches the one widget service; Robolectric keeps one per
     * context, and the screens' locale wrapping makes a new context: point it at the host's.
     */
    static void shareWidgetHost(Activity screen) {
        Context base = screen;
        while (base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService(Context.APPWIDGET_SERVICE,
                AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * The provider as the manifest declares it: this setup gives Robolectric no manifest to read
     * receivers from, so the broadcasts the host and the widget's PendingIntents send reach it
     * only once registered.
     */
    static void declareReceiver(BroadcastReceiver provider) {
        RuntimeEnvironment.getApplication().registerReceiver(provider, new IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
    }

    /** Opens the widget's settings screen as the host does on adding it, and waits for its market. */
    private static SingleMarketWidgetSettingActivity configure(int id) {
        SingleMarketWidgetSettingActivity screen = Robolectric.buildActivity(SingleMarketWidgetSettingActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        shareWidgetHost(screen);
        waitUntil("the default market", () -> screen.getMarketStat() != null);
        return screen;
    }

    @Test
    public void configureSavesMarketAndWidgetShowsIt() throws Exception {
        cacheMarket("btc", "rls");
        declareReceiver(new SingleMarketWidgetProvider());
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(SingleMarketWidgetProvider.class, R.layout.widget_single_market);
        SingleMarketWidgetSettingActivity screen = configure(id);
        // The preview card holds the market's pair and price and takes the colour of the theme picked.
        View card = screen.findViewById(R.id.card_preview);
        TextView price = screen.findViewById(R.id.tv_price);
        waitUntil("the preview's price", () -> price.length() > 0);
        for (int text : new int[]{R.id.tv_src_dst_pair, R.id.tv_price, R.id.tv_toman}) {
            Rect inCard = new Rect(), shown = new Rect();
            card.getGlobalVisibleRect(inCard);
            assertTrue(screen.findViewById(text).isShown() && screen.findViewById(text).getGlobalVisibleRect(shown) && inCard.contains(shown));
        }
        TextView title = screen.findViewById(R.id.tv_src_dst_pair);
        for (int[] theme : new int[][]{{R.string.dark, R.color.colorBlack}, {R.string.light, R.color.colorWhite}, {R.string.base_on_device_setting, R.color.colorWhite}}) {
            Drive.tapOnScreen(screen.findViewById(R.id.btn_theme), screen.getString(R.string.select_theme));
            Drive.tap(Drive.dialog(), screen.getString(theme[0]));
            assertEquals(screen.getColor(theme[1]), card.getBackgroundTintList().getDefaultColor());
            // the pair title reads on it (Follow on this light phone: Light)
            assertEquals("BTC / IRT", title.getText().toString());
            assertNotEquals(screen.getColor(theme[1]), ((Spanned) title.getText()).getSpans(0, 3, ForegroundColorSpan.class)[0].getForegroundColor());
        }

        Drive.tap(screen.getWindow().getDecorView(), screen.getString(R.string.save));
        // Save closes the screen after a short delay, taken off the main looper.
        waitUntil("the screen to close", screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("BTC / IRT", ((TextView) host.getViewFor(id).findViewById(R.id.tv_pair_name)).getText().toString());
        assertNotNull(((ImageView) host.getViewFor(id).findViewById(R.id.logo_app)).getDrawable());
        // Follow on a light phone: the Light widget, its words not white
        assertNotEquals(screen.getColor(R.color.colorWhite), ((TextView) host.getViewFor(id).findViewById(R.id.tv_pair_name)).getCurrentTextColor());

        // The market moves (another client's request), then the host's update shows the price its own
        // fetch got: a trade printed since (other clients, e.g. earlier tests' late work, move it on).
        new URL(backend.baseUrl() + "/market/stats?srcCurrency=btc&dstCurrency=rls").openStream().close();
        double moved = tradePrices("BTCIRT").get(0);
        hostUpdates(id);
        waitUntil("the current price", () -> {
            List<Double> prices = tradePrices("BTCIRT");
            return prices.subList(0, prices.contains(moved) ? prices.indexOf(moved) : prices.size()).stream()
                    .anyMatch(p -> Math.abs(tomanShown(host.getViewFor(id)) - p / 10) < 0.01);
        });
    }

    @Test
    public void pickedMarketOutlivesTheRefresh() throws Exception {
        Drive.freshProcess();
        cacheMarket("btc", "rls");
        cacheMarket("eth", "rls");
        declareReceiver(new SingleMarketWidgetProvider());
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(SingleMarketWidgetProvider.class, R.layout.widget_single_market);
        SingleMarketWidgetSettingActivity screen = configure(id);
        SelectMarketWidgetBottomSheet sheet = marketSheet(screen);
        waitUntil("the toman markets", () -> sheet.getBinding().rvMarkets.getChildCount() == 2);
        Drive.tapOnScreen(Drive.find(sheet.getBinding().rvMarkets, "ETH / IRT"));
        Drive.tapOnScreen(screen.findViewById(R.id.btn_theme), screen.getString(R.string.select_theme));
        Drive.tap(Drive.dialog(), screen.getString(R.string.base_on_device_setting));
        Drive.tap(screen.getWindow().getDecorView(), screen.getString(R.string.save));
        waitUntil("the screen to close", screen::isFinishing);

        // the host's periodic update fetches the market's current price
        String price = ((TextView) host.getViewFor(id).findViewById(R.id.tv_last_price)).getText().toString();
        hostUpdates(id);
        waitUntil("the refreshed price", () -> !price.equals(((TextView) host.getViewFor(id).findViewById(R.id.tv_last_price)).getText().toString()));

        // a tap on the widget opens its settings on the picked market (its title shown under Follow); Save with only the theme changed keeps it
        host.getViewFor(id).findViewById(R.id.widget_item_parent).performClick();
        SingleMarketWidgetSettingActivity again = Drive.next(SingleMarketWidgetSettingActivity.class);
        shareWidgetHost(again);
        assertEquals("ETH / IRT", ((TextView) again.findViewById(R.id.tv_src_dst_pair)).getText().toString());
        Drive.tapOnScreen(again.findViewById(R.id.btn_theme), again.getString(R.string.select_theme));
        Drive.tap(Drive.dialog(), again.getString(R.string.light));
        Drive.tap(again.getWindow().getDecorView(), again.getString(R.string.save));
        waitUntil("the screen to close", again::isFinishing);
        assertEquals("ETH / IRT", ((TextView) host.getViewFor(id).findViewById(R.id.tv_pair_name)).getText().toString());
    }

    @Test
    public void followTheDeviceLanguageIsSaved() throws Exception {
        cacheMarket("btc", "rls");
        declareReceiver(new SingleMarketWidgetProvider());
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(SingleMarketWidgetProvider.class, R.layout.widget_single_market);
        SingleMarketWidgetSettingActivity screen = configure(id);
        Drive.tapOnScreen(screen.findViewById(R.id.btn_language), screen.getString(R.string.select_language));
        Drive.tap(Drive.dialog(), screen.getString(R.string.base_on_device_setting));
        assertEquals(screen.getString(R.string.base_on_device_setting), ((TextView) screen.findViewById(R.id.tv_language)).getText().toString());
        Drive.tap(screen.getWindow().getDecorView(), screen.getString(R.string.save));
        waitUntil("the screen to close", screen::isFinishing);
        // on this English phone the widget's price is in Latin digits
        String price = ((TextView) host.getViewFor(id).findViewById(R.id.tv_last_price)).getText().toString();
        assertTrue(price, price.matches(".*[0-9].*") && !price.matches(".*[\u06F0-\u06F9].*"));
    }

    @Test
    public void globalMarketTakesTheGlobalPrice() throws Exception {
        Drive.openMain(); // the app opened from the launcher stores the markets' precisions and the Global markets
        cacheMarket("btc", "rls");
        declareReceiver(new SingleMarketWidgetProvider());
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(SingleMarketWidgetProvider.class, R.layout.widget_single_market);
        SingleMarketWidgetSettingActivity screen = configure(id);
        SelectMarketWidgetBottomSheet sheet = marketSheet(screen);
        Drive.tapOnScreen(sheet.getBinding().tabGlobal);
        waitUntil("the Global markets", () -> Drive.find(sheet.getBinding().rvMarkets, "DOGE / USDT") != null);
        Drive.tapOnScreen(Drive.find(sheet.getBinding().rvMarkets, "DOGE / USDT"));
        Drive.tap(screen.getWindow().getDecorView(), screen.getString(R.string.save));
        waitUntil("the screen to close", screen::isFinishing);

        // the Binance price moves at the stand-in; the host's update shows it, with no day change
        String price = ((TextView) host.getViewFor(id).findViewById(R.id.tv_last_price)).getText().toString();
        globalPrice("doge");
        hostUpdates(id);
        waitUntil("the moved price", () -> !price.equals(((TextView) host.getViewFor(id).findViewById(R.id.tv_last_price)).getText().toString()));
        double now = globalPrice("doge");
        assertEquals(now, tomanShown(host.getViewFor(id)), now * 0.05);
        assertEquals(View.GONE, host.getViewFor(id).findViewById(R.id.tv_day_change).getVisibility());
    }

    /** Taps the settings' market button, as the user picks another market, and gives its sheet. */
    private static SelectMarketWidgetBottomSheet marketSheet(SingleMarketWidgetSettingActivity screen) {
        Drive.tapOnScreen(screen.findViewById(R.id.btn_market), screen.getString(R.string.select_market));
        shadowOf(Looper.getMainLooper()).idle();
        return Drive.fragment(screen.getSupportFragmentManager(), SelectMarketWidgetBottomSheet.class, f -> true);
    }

    /** The host's periodic update broadcast to the widget. */
    private static void hostUpdates(int id) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SingleMarketWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
    }

    /** The stand-in's Global (Binance) price of a coin in USDT; each fetch moves the prices a step. */
    private static double globalPrice(String coin) throws Exception {
        return JsonParser.parseReader(new InputStreamReader(new URL(backend.baseUrl() + "/market/stats?srcCurrency=" + coin + "&dstCurrency=usdt").openStream()))
                .getAsJsonObject().getAsJsonObject("global").getAsJsonObject("binance").get(coin).getAsDouble();
    }

    /** The widget's price as a number: Persian digits read, "/" the decimal point, separators dropped. */
    private static double tomanShown(android.view.View widget) {
        StringBuilder digits = new StringBuilder();
        for (char c : ((TextView) widget.findViewById(R.id.tv_last_price)).getText().toString().toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') digits.append((char) ('0' + c - '\u06F0'));
            else if (c == '/' || Character.isDigit(c)) digits.append(c == '/' ? '.' : c);
        }
        return Double.parseDouble(digits.toString());
    }

    /** The stand-in's trade prices of a market, newest first (reading them does not move it). */
    private static List<Double> tradePrices(String symbol) {
        List<Double> prices = new ArrayList<>();
        try {
            for (JsonElement trade : JsonParser.parseReader(new InputStreamReader(new URL(backend.baseUrl() + "/v2/trades/" + symbol).openStream()))
                    .getAsJsonObject().getAsJsonArray("trades")) {
                prices.add(trade.getAsJsonObject().get("price").getAsDouble());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return prices;
    }
}
