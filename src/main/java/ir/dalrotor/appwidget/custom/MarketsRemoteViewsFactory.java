/*
 * Loads the widget's market list, fetches all of its markets in one stats request and keeps the
 * priced copies in stats, which getCount and getViewAt read to build one row each. The protected
 * hooks loadMarkets, provider, showPrice and showChange choose the markets, the broadcast target
 * and which columns show; FavoriteRemoteViewsFactory overrides all four. Each refresh brackets its
 * work between a progress-show and a progress-hide broadcast, with either an update-time or an
 * error broadcast in between.
 */
package ir.dalrotor.appwidget.custom;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.models.MarketStat;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import market.nobitex.testnet.R;

import retrofit2.Response;

/**
 * Rows of the custom-markets widget: the markets saved for its widget id, priced from /market/stats
 * (fetched synchronously in onDataSetChanged, as MarketStatWidgetFactory does). Progress, errors and
 * the update time go to the provider as broadcasts carrying the widget id.
 */
public class MarketsRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    protected final Context context;
    /**
     * Holds INVALID_APPWIDGET_ID when the intent has no widget id extra; this id keys both the
     * saved market list and every broadcast.
     */
    protected final int appWidgetId;
    protected final AppPreferences state;
    /**
     * Replaced only after a successful fetch, so a failed refresh leaves the previous rows on
     * screen.
     */
    private final List<MarketStat> stats = new ArrayList<>();

    public MarketsRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        this.state = new AppPreferences(context);
    }

    protected List<MarketStat> loadMarkets() {
        return state.getMarketStats(appWidgetId);
    }

    protected Class<?> provider() {
        return CustomMarketsWidgetProvider.class;
    }

    protected boolean showPrice() {
        return state.isPriceEnabled();
    }

    protected boolean showChange() {
        return state.isMarketsEnabled();
    }

    private void broadcast(String action, String error) {
        Intent intent = new Intent(context, provider()).setAction(action)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("error", error);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDataSetChanged() {
        broadcast("ACTION_PROGRESS_SHOW", null);
        List<MarketStat> markets = loadMarkets();
        // Distinct codes are kept in first-seen order: btc-rls, eth-rls and btc-usdt send
        // "btc,eth" as sources and "rls,usdt" as destinations.
        Set<String> src = new LinkedHashSet<>();
        Set<String> dst = new LinkedHashSet<>();
        for (MarketStat market : markets) {
            src.add(market.getSrc());
            dst.add(market.getDst());
        }
        try {
            // Blocks with execute(), which RemoteViewsFactory allows, since the host calls
            // onDataSetChanged off the main thread.
            Response<JsonObject> response = App.getInstance().getSessionStore().getMarketStats("https://testnetapi.exchange.example/market/stats", TextUtils.join(",", src), TextUtils.join(",", dst)).execute();
            JsonObject body = response.body();
            if (!response.isSuccessful() || body == null || !body.has("stats")) {
                // A failed status, an empty body or a body without "stats" is thrown as an
                // IOException carrying the status code, so it takes the same catch path as a
                // network failure.
                throw new IOException(String.valueOf(response.code()));
            }
            // Binance markets take their price from global.binance, as MarketRepository reads it.
            JsonObject fetched = body.getAsJsonObject("stats");
            JsonObject binance = body.has("global") ? body.getAsJsonObject("global").getAsJsonObject("binance") : null;
            // For markets of type "Binance" only bestSell changes; the others are replaced by a
            // freshly parsed stat keyed "src-dst", with the pair and the loaded market type set on
            // it. A market that matches neither branch keeps the figures it was loaded with.
            for (int i = 0; i < markets.size(); i++) {
                MarketStat market = markets.get(i);
                String pair = market.getSrc() + "-" + market.getDst();
                if ("Binance".equals(market.getMarketType()) && binance != null && binance.has(market.getSrc())) {
                    market.setBestSell(binance.get(market.getSrc()).getAsDouble());
                } else if (!"Binance".equals(market.getMarketType()) && fetched.has(pair)) {
                    MarketStat fresh = App.getInstance().createGson().fromJson(fetched.getAsJsonObject(pair), MarketStat.class);
                    fresh.setMarketPair(pair);
                    fresh.setMarketType(market.getMarketType());
                    markets.set(i, fresh);
                }
            }
            stats.clear();
            stats.addAll(markets);
            state.setWidgetLastUpdate(System.currentTimeMillis());
            broadcast("ACTION_UPDATE_TIME", null);
        } catch (Exception e) {
            // Any exception, including a bad value met in the loop, ends here before stats is
            // touched; the error text is the string resource, not the exception's message.
            broadcast("ACTION_UPDATE_ERROR", context.getString(R.string.failed));
        }
        // Sent on both paths, after the update-time or error broadcast.
        broadcast("ACTION_PROGRESS_HIDE", null);
    }

    @Override
    public RemoteViews getViewAt(int position) {
        MarketStat stat = stats.get(position);
        boolean persian = "fa".equals(state.getLanguageSetting().getValue());
        // A missing day change counts as 0, which formats as "0%" and picks the neutral deadText
        // colour.
        float change = stat.getDayChange() != null ? stat.getDayChange() : 0f;
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.collection_widget_list_item);
        row.setTextViewText(R.id.tv_pair_name, stat.getPairDisplay(true));
        // USDT markets show the best sell price, the others the latest price.
        String price = stat.getDisplayDstCurrency().equals("USDT") ? stat.getBestSellDisplay() : stat.getLatestDisplay();
        row.setTextViewText(R.id.tv_last_price, persian ? FormatUtilsKt.toPersianDigits(price) : price);
        // Locale.US keeps a dot separator and "#.#" drops a zero decimal: 12.0 gives "12%" and
        // 3.46 gives "3.5%"; Persian digits are swapped in after formatting.
        String percent = String.format("%s%%", new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(change));
        row.setTextViewText(R.id.tv_day_change, persian ? FormatUtilsKt.toPersianDigits(percent) : percent);
        // Negative is red, positive is colorSuccess and zero is deadText; the colour tints the
        // change icon through its setColorFilter method.
        int color = change < 0 ? R.color.colorRed : change > 0 ? R.color.colorSuccess : R.color.deadText;
        row.setInt(R.id.im_day_change, "setColorFilter", context.getResources().getColor(color));
        // "none" follows the device's night mode, as the provider resolves it
        String theme = state.getThemeSetting().getValue();
        // Because && binds tighter than ||, any theme other than "light" or "none" gives white
        // text. The night mode checked is the system configuration's, not the app's.
        boolean light = "light".equals(theme) || "none".equals(theme) && (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
        int text = context.getResources().getColor(light ? R.color.colorPrimaryDark : R.color.colorWhite);
        row.setTextColor(R.id.tv_pair_name, text);
        row.setTextColor(R.id.tv_last_price, text);
        row.setViewVisibility(R.id.tv_last_price, showPrice() ? View.VISIBLE : View.GONE);
        // Global (Binance) prices carry no day change, so their rows show none, as the markets list
        boolean changeShown = showChange() && !"Binance".equals(stat.getMarketType());
        row.setViewVisibility(R.id.tv_day_change, changeShown ? View.VISIBLE : View.GONE);
        row.setViewVisibility(R.id.im_day_change, changeShown ? View.VISIBLE : View.GONE);
        // The provider's ACTION_CLICK opens the market screen ("market", as JSON) or, for a Binance
        // market, the analysis screen ("symbol"), then redraws this widget.
        row.setOnClickFillInIntent(R.id.widget_item_parent, new Intent().putExtra("marketType", stat.getMarketType()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("market", App.getInstance().getGson().toJson(stat)).putExtra("symbol", stat.getPairSymbol()));
        return row;
    }

    @Override
    public int getCount() {
        // Stays zero until the first successful fetch, so the list is empty if the first refresh
        // fails.
        return stats.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }
}
