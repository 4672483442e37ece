package ir.dalrotor.appwidget.single;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.activities.widget.SingleMarketWidgetSettingActivity;
import ir.dalrotor.models.MarketStat;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import market.nobitex.testnet.R;

import retrofit2.Response;

/**
 * Home-screen widget of one market: the market its settings screen saved for the widget id, with
 * its price and day change, in the widgets' theme and language and with the logo and change
 * switches. On each update it fetches the market's current figures. A tap opens the settings
 * screen, which is also its configure screen.
 */
public class SingleMarketWidgetProvider extends AppWidgetProvider {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        AppPreferences state = new AppPreferences(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_single_market);
        MarketStat market = state.getWidgetMarket(appWidgetId);
        if (market != null) {
            boolean persian = "fa".equals(state.getLanguageSetting().getValue());
            float change = market.getDayChange() != null ? market.getDayChange() : 0f;
            // USDT markets show the best sell price, the others the latest price.
            String price = market.getDisplayDstCurrency().equals("USDT") ? market.getBestSellDisplay() : market.getLatestDisplay();
            String percent = String.format("%s%%", new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(change));
            views.setTextViewText(R.id.tv_pair_name, market.getPairDisplay(false));
            views.setTextViewText(R.id.tv_last_price, persian ? FormatUtilsKt.toPersianDigits(price) : price);
            views.setTextViewText(R.id.tv_day_change, persian ? FormatUtilsKt.toPersianDigits(percent) : percent);
            views.setTextColor(R.id.tv_day_change, context.getResources().getColor(change < 0 ? R.color.colorRed : change > 0 ? R.color.colorSuccess : R.color.deadText));
        }
        // "none" follows the device's night mode, as the list widgets' rows resolve it
        String theme = state.getThemeSetting().getValue();
        boolean light = "light".equals(theme) || "none".equals(theme) && (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
        views.setImageViewResource(R.id.view_main, light ? R.drawable.rect_widget_white : R.drawable.rect_widget_black);
        int text = context.getResources().getColor(light ? R.color.colorPrimaryDark : R.color.colorWhite);
        views.setTextColor(R.id.tv_pair_name, text);
        views.setTextColor(R.id.tv_last_price, text);
        views.setViewVisibility(R.id.logo_app, state.isLogoEnabled() ? View.VISIBLE : View.GONE);
        // Global (Binance) prices carry no day change, so the widget shows none, as the list widgets' rows
        views.setViewVisibility(R.id.tv_day_change, state.isChangeEnabled() && (market == null || !"Binance".equals(market.getMarketType())) ? View.VISIBLE : View.GONE);

        Intent settingIntent = new Intent(context, SingleMarketWidgetSettingActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        views.setOnClickPendingIntent(R.id.widget_item_parent, PendingIntent.getActivity(context, appWidgetId,
                settingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        new Thread(() -> {
            for (int appWidgetId : appWidgetIds) {
                if (refreshMarket(context, appWidgetId)) {
                    new Handler(Looper.getMainLooper()).post(() -> updateWidget(context, appWidgetManager, appWidgetId));
                }
            }
        }).start();
    }

    /**
     * Saves the market's current figures from /market/stats for the widget id (fetched
     * synchronously, off the main thread, as the list widgets' factories fetch theirs); true when
     * saved. Binance markets take their price from global.binance, as the list widgets' factories
     * read it. Failed fetches keep the saved copy.
     */
    private static boolean refreshMarket(Context context, int appWidgetId) {
        AppPreferences state = new AppPreferences(context);
        MarketStat market = state.getWidgetMarket(appWidgetId);
        if (market == null) {
            return false;
        }
        String pair = market.getSrc() + "-" + market.getDst();
        try {
            Response<JsonObject> response = App.getInstance().getSessionStore().getMarketStats("https://testnetapi.exchange.example/market/stats", market.getSrc(), market.getDst()).execute();
            JsonObject body = response.body();
            if ("Binance".equals(market.getMarketType())) {
                JsonObject binance = response.isSuccessful() && body != null && body.has("global") ? body.getAsJsonObject("global").getAsJsonObject("binance") : null;
                if (binance == null || !binance.has(market.getSrc())) {
                    return false;
                }
                market.setBestSell(binance.get(market.getSrc()).getAsDouble());
                state.saveWidgetMarket(market, appWidgetId);
                return true;
            }
            if (response.isSuccessful() && body != null && body.has("stats") && body.getAsJsonObject("stats").has(pair)) {
                MarketStat fresh = App.getInstance().createGson().fromJson(body.getAsJsonObject("stats").getAsJsonObject(pair), MarketStat.class);
                fresh.setMarketPair(pair);
                fresh.setMarketType(market.getMarketType());
                fresh.setId(market.getId());
                state.saveWidgetMarket(fresh, appWidgetId);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
