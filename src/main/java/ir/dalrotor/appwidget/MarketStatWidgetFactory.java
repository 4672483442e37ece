/*
 * Supplies the rows of the market-stats widget list. When the host calls onDataSetChanged,
 * refreshMarketStats turns the saved pairs into source and destination currency sets.
 * fetchMarketStats requests them synchronously and parses the open markets, and the callback keeps
 * only the chosen pairs in the shared stats list, which getCount and getViewAt read. A successful
 * load stores the update time and broadcasts ACTION_UPDATE_TIME to the widget provider. A failed
 * load keeps the old rows and shows an error.
 */
package ir.dalrotor.appwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.MarketStatsCallback;
import ir.dalrotor.models.MarketStat;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import market.nobitex.testnet.R;

import retrofit2.Response;

public class MarketStatWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    Context context = null;
    /**
     * Replaced as a whole on each successful refresh and read by getCount and getViewAt; a failed
     * refresh leaves the previous rows.
     */
    List<MarketStat> stats = new ArrayList();

    public MarketStatWidgetFactory(Context context, Intent intent) {
        this.context = context;
    }

    /**
     * execute() blocks the calling thread until the response arrives, as the widget host permits
     * inside onDataSetChanged. Every outcome reaches a non-null callback. An HTTP failure, a
     * status other than "ok", or no "stats" object gives onError with an empty message. A parse or
     * I/O error gives onError with the exception text. Otherwise the result goes to onStats.
     */
    private void fetchMarketStats(String srcCurrencies, String dstCurrencies, MarketStatsCallback marketStatsCallback) {
        try {
            Response<JsonObject> response = App.getInstance().getSessionStore().getMarketStats("https://testnetapi.exchange.example/market/stats", srcCurrencies, dstCurrencies).execute();
            if (!response.isSuccessful()) {
                if (marketStatsCallback != null) {
                    marketStatsCallback.onError("");
                    return;
                }
                return;
            }
            JsonObject body = new ApiResponse(response).getBody();
            if (body != null && body.get("status") != null && body.get("status").getAsString().equals("ok")) {
                JsonObject statsJson = body.getAsJsonObject("stats");
                if (statsJson == null) {
                    if (marketStatsCallback != null) {
                        marketStatsCallback.onError("");
                        return;
                    }
                    return;
                }
                ArrayList arrayList = new ArrayList();
                try {
                    // Each key of "stats" is a market pair name, and its value is parsed into a
                    // MarketStat that stores the key through setMarketPair. A stat is kept only
                    // when isClosed is present and false, so markets with a missing flag are
                    // dropped along with closed ones.
                    for (String pair : statsJson.keySet()) {
                        MarketStat marketStat = App.getInstance().createGson().fromJson(statsJson.getAsJsonObject(pair), MarketStat.class);
                        if (marketStat != null && marketStat.isClosed() != null && !marketStat.isClosed().booleanValue()) {
                            marketStat.setMarketPair(pair);
                            arrayList.add(marketStat);
                        }
                    }
                    if (marketStatsCallback != null) {
                        marketStatsCallback.onStats(arrayList);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    if (marketStatsCallback != null) {
                        marketStatsCallback.onError(e.toString());
                        return;
                    }
                    return;
                }
            }
            if (marketStatsCallback != null) {
                marketStatsCallback.onError("");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (marketStatsCallback != null) {
                marketStatsCallback.onError(e.toString());
            }
        }
    }

    private void refreshMarketStats() {
        final ArrayList<String> pairs = App.getInstance().getUserSession().getWidgetCurrencyPairs();
        // An empty saved list falls back to two default pairs.
        if (pairs.size() == 0) {
            pairs.add("BTC / IRT");
            pairs.add("BTC / USDT");
        }
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        // Each entry is split at its first '/', and both halves have spaces removed and are
        // lower-cased. Sets send repeats only once: "BTC / IRT" and "BTC / USDT" give sources
        // {btc} and destinations {irt, usdt}.
        Iterator<String> it = pairs.iterator();
        while (it.hasNext()) {
            String next = it.next();
            // 47 is '/', the separator between source and destination currency
            int indexOf = next.indexOf(47);
            String replace = next.substring(0, indexOf).replace(" ", "");
            String replace2 = next.substring(indexOf + 1).replace(" ", "");
            String lowerCase = replace.toLowerCase();
            String lowerCase2 = replace2.toLowerCase();
            hashSet.add(lowerCase);
            hashSet2.add(lowerCase2);
        }
        // The destination "irt" is requested as "rls", so the example above sends "btc" and a join
        // of "rls" and "usdt" in whatever order the HashSet yields.
        if (hashSet2.contains("irt")) {
            hashSet2.remove("irt");
            hashSet2.add("rls");
        }
        fetchMarketStats(TextUtils.join(",", hashSet), TextUtils.join(",", hashSet2), new MarketStatsCallback() {
            @Override // ir.dalrotor.api.MarketStatsCallback
            public void onError(String message) {
                // Posted to the main looper because the fetch ran on the calling thread; the
                // message is the generic failed string whatever the error was.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        App.getInstance().showErrorMessage(MarketStatWidgetFactory.this.context.getString(R.string.failed));
                    }
                });
            }

            @Override // ir.dalrotor.api.MarketStatsCallback
            public void onStats(List<MarketStat> list) {
                // The request names sources and destinations separately, so the response may
                // include pairings that were not chosen. Only stats whose getPairDisplay(false)
                // text is in the saved list are kept. A single stat with a day change of exactly
                // -100 ends the update with an error and leaves the stats and stored time
                // unchanged.
                ArrayList arrayList = new ArrayList();
                for (MarketStat marketStat : list) {
                    if (marketStat.getDayChange().floatValue() == -100.0f) {
                        App.getInstance().showErrorMessage(MarketStatWidgetFactory.this.context.getString(R.string.failed));
                        return;
                    } else if (pairs.contains(marketStat.getPairDisplay(false))) {
                        arrayList.add(marketStat);
                    }
                }
                MarketStatWidgetFactory.this.stats.clear();
                MarketStatWidgetFactory.this.stats.addAll(arrayList);
                // The stored time and the ACTION_UPDATE_TIME broadcast follow only a successful
                // load, so the widget's label changes only when rows were replaced.
                long currentTimeMillis = System.currentTimeMillis();
                App.getInstance().getUserSession().setWidgetLastUpdate(currentTimeMillis);
                Intent intent = new Intent(MarketStatWidgetFactory.this.context, DalrotorWidgetProvider.class);
                intent.setAction("ACTION_UPDATE_TIME");
                MarketStatWidgetFactory.this.context.sendBroadcast(intent);
            }
        });
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public int getCount() {
        return this.stats.size();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public long getItemId(int position) {
        // Ids are list positions, so they follow the order of the stats list.
        return position;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return null;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public RemoteViews getViewAt(int position) {
        MarketStat marketStat = this.stats.get(position);
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.collection_widget_list_item);
        remoteViews.setTextViewText(R.id.tv_pair_name, marketStat.getPairDisplay(true));
        // USDT markets show the best sell price; every other destination shows the latest price.
        if (marketStat.getDisplayDstCurrency().equals("USDT")) {
            remoteViews.setTextViewText(R.id.tv_last_price, marketStat.getBestSellDisplayInPersian());
        } else {
            remoteViews.setTextViewText(R.id.tv_last_price, marketStat.getLatestDisplayInPersian());
        }
        // DecimalFormat "#.#" with US symbols rounds to at most one decimal with a '.' point, and
        // then the digits are converted to Persian. For example, 2.46 gives "2.5", 3.0 gives "3"
        // and -1.04 gives "-1", each followed by "%".
        remoteViews.setTextViewText(R.id.tv_day_change, String.format("%s%%", FormatUtilsKt.toPersianDigits(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US)).format(marketStat.getDayChange()))));
        int color = this.context.getResources().getColor(R.color.colorSuccess);
        int color2 = this.context.getResources().getColor(R.color.colorRed);
        int color3 = this.context.getResources().getColor(R.color.deadText);
        // Gray is the default, so a change of exactly zero keeps the deadText color; a negative
        // change turns it red and a positive one the success color.
        if (marketStat.getDayChange().floatValue() < 0.0f) {
            color3 = color2;
        }
        if (marketStat.getDayChange().floatValue() > 0.0f) {
            color3 = color;
        }
        remoteViews.setInt(R.id.im_day_change, "setColorFilter", color3);
        // The empty fill-in intent is merged with the provider's list template, so tapping any row
        // opens the activity that template names.
        remoteViews.setOnClickFillInIntent(R.id.widget_item_parent, new Intent());
        return remoteViews;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public int getViewTypeCount() {
        // All rows use the single collection_widget_list_item layout.
        return 1;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onDataSetChanged() {
        refreshMarketStats();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onCreate() {
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onDestroy() {
    }
}
