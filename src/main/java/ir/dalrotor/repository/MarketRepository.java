/*
 * Keeps market statistics for the app: it fetches them from the exchange API, writes Dalrotor and
 * Binance rows into the local table through MarketStatDao, and exposes them as LiveData views over
 * that table. A separate MutableLiveData list holds the stat rows for the user's favorite markets.
 * That list is rebuilt from the cached table when the single instance is created, and again after
 * a fetchMarketStats response with status "ok"; callers may also add, remove or replace its
 * entries. Candle data for charts is fetched on demand into two LiveData slots, a main one and a
 * fallback that also reports failure.
 */
package ir.dalrotor.repository;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.base.Joiner;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.MarketStatsCallback;
import ir.dalrotor.database.MarketStatDao;
import ir.dalrotor.models.CandleDataModel;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared store for market stats. Dalrotor and Binance rows are cached through MarketStatDao, and
 * favorites are kept in the marketStats LiveData. Background work uses AsyncTask.execute, which
 * runs tasks one at a time on the serial default executor.
 */
public class MarketRepository {
    private MarketStatDao marketDao;

    public MutableLiveData<Boolean> getBinanceLoaded() {
        return binanceLoaded;
    }

    /**
     * Posted by fetchMarketStats. It is true after Binance rows are queued for caching. It is
     * false when there are no active currencies, the request fails, the status is not "ok", or the
     * response lacks the global or binance object. It has no value until the first post.
     */
    private MutableLiveData<Boolean> binanceLoaded = new MutableLiveData<>();

    /**
     * Returns the set read from the user session when the instance was built; saveFavorites does
     * not replace this field.
     */
    public LinkedHashSet<FavoriteMarket> getFavoriteMarkets() {
        return favoriteMarkets;
    }

    /**
     * The iteration order of this LinkedHashSet decides the order of entries in marketStats each
     * time the favorite list is rebuilt.
     */
    private LinkedHashSet<FavoriteMarket> favoriteMarkets = null;
    private static MarketRepository instance;
    /**
     * Stat rows for the favorite markets. It starts as an empty list so that addMarketStat and
     * removeMarketStat can read it before any rebuild has posted.
     */
    private MutableLiveData<ArrayList<MarketStat>> marketStats = new MutableLiveData<>(new ArrayList<>());
    /**
     * Posted true once Dalrotor rows are queued for caching. It is posted false on no active
     * currencies, a failed request, a non-ok status, a missing "stats" object or a parse error.
     */
    private MutableLiveData<Boolean> statsLoaded = new MutableLiveData<>();
    /**
     * Filled only by getMarketListCache; each call queues a fresh DAO read into this same
     * LiveData.
     */
    private MutableLiveData<List<MarketStat>> marketListCache = new MutableLiveData<>();
    private MutableLiveData<CandleDataModel> candles = new MutableLiveData<>();
    private MutableLiveData<CandleDataModel> fallbackCandles = new MutableLiveData<>();
    /**
     * These three are created once in the constructor from observeByType queries and handed to
     * every caller, so all observers share the same LiveData.
     */
    private LiveData<List<MarketStat>> dalrotorRlsMarkets;
    private LiveData<List<MarketStat>> dalrotorUsdtMarkets;
    private LiveData<List<MarketStat>> binanceUsdtMarkets;
    /**
     * Only ever posted true, by loadFallbackCandles; nothing in this class resets it.
     */
    private MutableLiveData<Boolean> candleFailed = new MutableLiveData<>();

    public LiveData<List<MarketStat>> getDalrotorRlsMarkets() {
        return dalrotorRlsMarkets;
    }

    /**
     * Filled only by getMarketList; each call queues a fresh read of the DAO's latest rows.
     */
    private MutableLiveData<List<MarketStat>> marketList = new MutableLiveData<>();


    /**
     * Runs on the first getInstance call. The favorite rebuild is queued on the background
     * executor because findMarketStat queries the DAO on the calling thread.
     */
    private MarketRepository() {
        marketDao = App.get().getDatabase().marketStatDao();

        favoriteMarkets = App.get().getUserSession().getFavorites();
        dalrotorRlsMarkets = marketDao.observeByType("Dalrotor", "rls");
        dalrotorUsdtMarkets = marketDao.observeByType("Dalrotor", "usdt");
        binanceUsdtMarkets = marketDao.observeByType("Binance", "usdt");
        // Build the favorite market list from the cached stats
        AsyncTask.execute(() -> {
            ArrayList<MarketStat> stats = new ArrayList<>();

            for (FavoriteMarket fav : this.favoriteMarkets) {

                String srcCur = "";
                String dstCur = "";
                // For "BTCUSDT" the last four characters split off, giving "BTC" and "USDT", which
                // are looked up as "btc"/"usdt". "ETHIRT" splits into "eth"/"irt", and
                // findMarketStat then maps "irt" to "rls". A pair ending in neither suffix keeps
                // both strings empty.
                if (fav.getCurrencyPair().endsWith("USDT")) {
                    srcCur = fav.getCurrencyPair().substring(0, fav.getCurrencyPair().length() - 4);
                    dstCur = fav.getCurrencyPair().substring(fav.getCurrencyPair().length() - 4);
                } else if (fav.getCurrencyPair().endsWith("IRT")) {
                    srcCur = fav.getCurrencyPair().substring(0, fav.getCurrencyPair().length() - 3);
                    dstCur = fav.getCurrencyPair().substring(fav.getCurrencyPair().length() - 3);
                }
                // Favorites with no cached row are dropped, so the list can be shorter than the
                // favorite set.
                MarketStat stat = findMarketStat(srcCur.toLowerCase(), dstCur.toLowerCase(), fav.getMarketType());
                if (stat != null) {
                    stats.add(stat);
                }
            }
            // Posts a new list instance, replacing whatever marketStats held.
            marketStats.postValue(stats);

        });
    }


    /**
     * Creates the instance lazily on first use. Later calls return the same object with its shared
     * LiveData and favorite set.
     */
    public static MarketRepository getInstance() {
        if (instance == null)
            instance = new MarketRepository();

        return instance;
    }

    /**
     * Queues replaceAll on AsyncTask's serial executor. Any task queued after it, such as the
     * favorite rebuild in fetchMarketStats, therefore starts only once these rows are written. The
     * method itself returns before the write happens.
     */
    private void cacheMarkets(List<MarketStat> markets, String type) {
        AsyncTask.execute(() -> {
            marketDao.replaceAll(markets, type);
        });
    }

    public LiveData<List<MarketStat>> getMarketsByPair(String left, String right) {
        return marketDao.observeByPair(left, right);

    }

    /**
     * This is a synchronous DAO lookup, so the callers shown here run it inside AsyncTask.execute.
     * A quote of "irt" is mapped to "rls" first. For example, ("eth", "irt", "Dalrotor") looks up
     * ("eth", "rls", "Dalrotor"); other quotes pass through unchanged.
     */
    public MarketStat findMarketStat(String left, String right, String marketType) {
        String toRite = right.equals("irt") ? "rls" : right;
        return marketDao.getBySymbol(left, toRite, marketType);
    }

    public LiveData<List<MarketStat>> getMarketsByType(String left, String right) {
        return marketDao.observeByRange(left, right);
    }

    public MutableLiveData<Boolean> getStatsLoaded() {
        return statsLoaded;
    }

    public LiveData<List<MarketStat>> getDalrotorUsdtMarketsMarketsByType() {
        return dalrotorUsdtMarkets;
    }

    public LiveData<MarketStat> getLatestStat() {
        return marketDao.observeLatest();
    }

    /**
     * Returns the LiveData at once and posts the DAO's latest rows later from the background.
     * Observers first see whatever the previous call left, or no value on the first call.
     */
    public LiveData<List<MarketStat>> getMarketList() {
        AsyncTask.execute(() -> marketList.postValue(marketDao.getLatest()));
        return marketList;
    }

    /**
     * Removes the first entry equal to marketStat from the list currently held, then re-posts that
     * same instance so observers are notified.
     */
    public void removeMarketStat(MarketStat marketStat) {
        ArrayList<MarketStat> tempList = marketStats.getValue();
        tempList.remove(marketStat);
        marketStats.postValue(tempList);
    }

    /**
     * Only persists the set to the user session; neither favoriteMarkets nor marketStats is
     * changed here.
     */
    public void saveFavorites(LinkedHashSet<FavoriteMarket> favoriteMarkets) {
        App.get().getUserSession().setFavorites(favoriteMarkets);
    }

    /**
     * Replaces the favorite stat list wholesale. Observers receive it once postValue dispatches on
     * the main thread.
     */
    public void updateMarketStats(ArrayList<MarketStat> marketStats) {
        this.marketStats.postValue(marketStats);
    }

    /**
     * Appends to the current list in place and re-posts it; duplicates are not checked.
     */
    public void addMarketStat(MarketStat marketStat) {
        ArrayList<MarketStat> tempList = this.marketStats.getValue();
        tempList.add(marketStat);
        this.marketStats.postValue(tempList);
    }

    /**
     * Uses setValue, so it must be called on the main thread. Both slots are cleared together, so
     * an observer of either sees null before new data arrives.
     */
    public void clearCandles() {
        this.candles.setValue(null);
        this.fallbackCandles.setValue(null);
    }

    /**
     * Appends params to the API base address and requests candle JSON. The body is expected to
     * hold parallel arrays: "t" with times as longs, and "o", "h", "l", "c", "v" with floats.
     * These are copied in order into lists, wrapped in a CandleDataModel and posted to candles. On
     * a null body, a missing array, a non-numeric element or a transport failure, nothing is
     * posted and no flag is set.
     */
    public void loadCandles(String params) {
        String cartIdUrl = "https://testnetapi.exchange.example" + params;
        App.get().getApiService().fetchFromPath(cartIdUrl).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);

                JsonObject body = res.getBody();
                if (body == null) {
                    return;
                }

                ArrayList<Long> t = new ArrayList();
                ArrayList<Float> o = new ArrayList();
                ArrayList<Float> h = new ArrayList();
                ArrayList<Float> l = new ArrayList();
                ArrayList<Float> c = new ArrayList();
                ArrayList<Float> v = new ArrayList();

                JsonArray timeArray = body.getAsJsonArray("t");
                JsonArray oArray = body.getAsJsonArray("o");
                JsonArray hArray = body.getAsJsonArray("h");
                JsonArray lArray = body.getAsJsonArray("l");
                JsonArray cArray = body.getAsJsonArray("c");
                JsonArray vArray = body.getAsJsonArray("v");

                try {
                    for (JsonElement time : timeArray) {
                        t.add(time.getAsLong());
                    }

                    for (JsonElement ov : oArray) {
                        o.add(ov.getAsFloat());
                    }

                    for (JsonElement hv : hArray) {
                        h.add(hv.getAsFloat());
                    }

                    for (JsonElement lv : lArray) {
                        l.add(lv.getAsFloat());
                    }

                    for (JsonElement cv : cArray) {
                        c.add(cv.getAsFloat());
                    }

                    for (JsonElement vv : vArray) {
                        v.add(vv.getAsFloat());
                    }

                    // Reached only when all six arrays parsed; their lengths are not compared with
                    // each other.
                    CandleDataModel candleDataModel = new CandleDataModel(t, o, h, l, c, v);
                    candles.postValue(candleDataModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Failures are ignored here
            }
        });
    }

    /**
     * Same request and parsing as loadCandles, but the result goes to fallbackCandles. Every
     * failure path posts candleFailed true: a null body, any parse exception, or a transport
     * failure.
     */
    public void loadFallbackCandles(String params) {
        String cartIdUrl = "https://testnetapi.exchange.example" + params;
        App.get().getApiService().fetchFromPath(cartIdUrl).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);

                JsonObject body = res.getBody();
                if (body == null) {
                    candleFailed.postValue(true);
                    return;
                }

                ArrayList<Long> t = new ArrayList();
                ArrayList<Float> o = new ArrayList();
                ArrayList<Float> h = new ArrayList();
                ArrayList<Float> l = new ArrayList();
                ArrayList<Float> c = new ArrayList();
                ArrayList<Float> v = new ArrayList();

                JsonArray timeArray = body.getAsJsonArray("t");
                JsonArray oArray = body.getAsJsonArray("o");
                JsonArray hArray = body.getAsJsonArray("h");
                JsonArray lArray = body.getAsJsonArray("l");
                JsonArray cArray = body.getAsJsonArray("c");
                JsonArray vArray = body.getAsJsonArray("v");

                try {
                    for (JsonElement time : timeArray) {
                        t.add(time.getAsLong());
                    }

                    for (JsonElement ov : oArray) {
                        o.add(ov.getAsFloat());
                    }

                    for (JsonElement hv : hArray) {
                        h.add(hv.getAsFloat());
                    }

                    for (JsonElement lv : lArray) {
                        l.add(lv.getAsFloat());
                    }

                    for (JsonElement cv : cArray) {
                        c.add(cv.getAsFloat());
                    }

                    for (JsonElement vv : vArray) {
                        v.add(vv.getAsFloat());
                    }

                    CandleDataModel candleDataModel = new CandleDataModel(t, o, h, l, c, v);
                    fallbackCandles.postValue(candleDataModel);
                } catch (Exception e) {
                    candleFailed.postValue(true);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                candleFailed.postValue(true);
            }
        });
    }

    /**
     * Requests stats for the active currencies against the "rls" and "usdt" quotes. It caches open
     * Dalrotor markets and Binance usdt prices derived from them, then rebuilds the favorite list
     * from the cache. When the session has no active currencies, both loaded flags are posted
     * false and nothing is requested.
     */
    public void fetchMarketStats() {

        List<String> favoritePairs = App.get().getUserSession().getActiveCurrencies();
        if (App.get().getUserSession().getActiveCurrencies() == null) {
            statsLoaded.postValue(false);
            binanceLoaded.postValue(false);
            return;
        }

        for (int i = 0; i < favoritePairs.size(); i++) {
            if (favoritePairs.get(i).equalsIgnoreCase("rls")) {
                favoritePairs.remove(i);
            }
        }

        // In beta mode the testing currencies are moved to the end without repeats. For example,
        // active [btc, eth] with testing [eth, xrp] becomes [btc], then [btc, eth, xrp], and is
        // joined as "btc,eth,xrp".
        if (App.get().getUserSession().isBetaEnabled()) {
            List<String> customPairs = App.get().getUserSession().getTestingCurrencies();
            favoritePairs.removeAll(customPairs);
            favoritePairs.addAll(customPairs);
        }


        String listString = Joiner.on(",").join(favoritePairs);
        App.get().getApiService().fetchPairRate("https://testnetapi.exchange.example/market/stats", listString, "rls,usdt").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);

                JsonObject body = res.getBody();

                // A missing body, a missing status or a status other than "ok" ends the call with
                // both flags false, and no cache is touched.
                if (body == null || body.get("status") == null || !body.get("status").getAsString().equals("ok")) {
                    statsLoaded.postValue(false);
                    binanceLoaded.postValue(false);
                    return;
                }

                JsonObject stats = body.getAsJsonObject("stats");
                ArrayList<MarketStat> marketStats = new ArrayList<>();
                ArrayList<MarketStat> binanceMarkets = new ArrayList<>();
                ArrayList<MarketStat> usdtStats = new ArrayList<>();
                // When "stats" is absent, only statsLoaded is posted false. The global section
                // below is still read, but with no usdt stats to build Binance rows from.
                if (stats == null) {
                    statsLoaded.postValue(false);
                } else {
                    try {
                        ArrayList<MarketStat> tradingStats = new ArrayList<>();
                        HashSet<String> newPairs = new HashSet<>();

                        // Each key of "stats" names a market pair. Entries whose closed flag is
                        // null or true are skipped; the rest are tagged "Dalrotor" and given that
                        // key as their pair.
                        for (String key : stats.keySet()) {
                            JsonObject marketStatRoot = stats.getAsJsonObject(key);
                            MarketStat stat = App.get().createGson().fromJson(marketStatRoot, MarketStat.class);
                            if (stat == null || stat.isClosed() == null || stat.isClosed()) {
                                continue;
                            }
                            stat.setMarketPair(key);
                            stat.setMarketType("Dalrotor");

                            // Open usdt-quoted markets are set aside as the source list for
                            // Binance rows.
                            if (stat.getDst().equals("usdt")) {
                                usdtStats.add(stat);
                            }

                            newPairs.add(stat.getPairDisplay(false));

                            tradingStats.add(stat);
                        }

                        // The session's full pair set is replaced with the display names of the
                        // open markets in this response.
                        App.get().getUserSession().setAllCurrencyPairs(newPairs);

                        // Caching is queued before statsLoaded is posted, so observers may see
                        // true before the rows reach the table.
                        cacheMarkets(tradingStats, "Dalrotor");
                        statsLoaded.postValue(true);
                    } catch (Exception e) {
                        // After a throw, nothing is cached for Dalrotor. usdtStats still keeps the
                        // entries gathered so far, and they are used for Binance rows.
                        statsLoaded.postValue(false);
                    }
                }

                JsonObject global = body.getAsJsonObject("global");
                if (global != null) {
                    JsonObject binance = global.getAsJsonObject("binance");
                    if (binance == null) {
                        binanceLoaded.postValue(false);
                    } else {
                        // Builds one Binance row per open Dalrotor usdt market except "dai". The
                        // market's src currency keys its price in the binance object, and that
                        // price becomes bestSell. A currency with no numeric price there throws
                        // and is skipped. For example, usdt stats for btc and xyz, with binance
                        // holding only btc, yield a single btc row.
                        for (MarketStat usdtStat : usdtStats) {
                            if (usdtStat.srcCurrency.equals("dai")) {
                                continue;
                            }
                            String binanceKey = usdtStat.getSrcCurrency();
                            MarketStat binanceStat = new MarketStat(binanceKey, "usdt");
                            binanceStat.setMarketType("Binance");
                            try {
                                binanceStat.setBestSell(binance.get(binanceKey).getAsDouble());
                            } catch (Exception e) {
                                continue;
                            }
                            binanceMarkets.add(binanceStat);
                        }
                        // Called even when the list is empty, in which case an empty list goes to
                        // replaceAll for the Binance type.
                        cacheMarkets(binanceMarkets, "Binance");

                        binanceLoaded.postValue(true);
                    }
                } else {
                    binanceLoaded.postValue(false);
                }

                // Queued after both cacheMarkets tasks on the serial executor, so findMarketStat
                // reads the rows just written. Here marketStats is the local list, which nothing
                // above fills, so it ends up holding only the favorites found.
                AsyncTask.execute(() -> {
                    for (FavoriteMarket fav : favoriteMarkets) {

                        String srcCur = "";
                        String dstCur = "";
                        if (fav.getCurrencyPair().endsWith("USDT")) {
                            srcCur = fav.getCurrencyPair().substring(0, fav.getCurrencyPair().length() - 4);
                            dstCur = fav.getCurrencyPair().substring(fav.getCurrencyPair().length() - 4);
                        } else if (fav.getCurrencyPair().endsWith("IRT")) {
                            srcCur = fav.getCurrencyPair().substring(0, fav.getCurrencyPair().length() - 3);
                            dstCur = fav.getCurrencyPair().substring(fav.getCurrencyPair().length() - 3);
                        }
                        MarketStat stat = findMarketStat(srcCur.toLowerCase(), dstCur.toLowerCase(), fav.getMarketType());
                        if (stat != null) {
                            marketStats.add(stat);
                        }
                    }
                    // An empty result is not posted, so the previous favorite list stays when no
                    // favorite matched.
                    if (!marketStats.isEmpty()) {
                        MarketRepository.this.marketStats.postValue(marketStats);
                    }


                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                statsLoaded.postValue(false);
                binanceLoaded.postValue(false);
            }
        });
    }

    /**
     * Fetches stats for one pair without caching and hands the open markets, tagged "Dalrotor", to
     * the callback. It returns without calling the callback when the session has no active
     * currencies, the status is not "ok", or "stats" is missing. If parsing throws midway, the
     * callback still receives the markets parsed before the error.
     */
    public void fetchStatsForPairs(String first, String second, MarketStatsCallback callback) {
        if (App.get().getUserSession().getActiveCurrencies() == null) {
            return;
        }

        App.get().getApiService().fetchPairRate("https://testnetapi.exchange.example/market/stats", first, second).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);

                JsonObject body = res.getBody();

                if (body == null || body.get("status") == null || !body.get("status").getAsString().equals("ok")) {
                    return;
                }

                JsonObject stats = body.getAsJsonObject("stats");
                if (stats == null) {
                    return;
                }
                ArrayList<MarketStat> marketStats = new ArrayList<>();

                try {
                    for (String key : stats.keySet()) {
                        JsonObject marketStatRoot = stats.getAsJsonObject(key);
                        MarketStat stat = App.get().createGson().fromJson(marketStatRoot, MarketStat.class);
                        if (stat == null || stat.isClosed() == null || stat.isClosed()) {
                            continue;
                        }
                        stat.setMarketPair(key);
                        stat.setMarketType("Dalrotor");

                        marketStats.add(stat);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null)
                    callback.onStats(marketStats);


            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure reaches onError with the throwable's text.
                if (callback != null) {
                    callback.onError(t.toString());
                }
            }
        });
    }

    public LiveData<List<MarketStat>> getMarketsSource() {
        return marketDao.observeAll();
    }

    public LiveData<List<MarketStat>> getMarketsSourceAlt() {
        return marketDao.observeAllSorted();
    }

    /**
     * Works like getMarketList, but posts every row from getAll.
     */
    public LiveData<List<MarketStat>> getMarketListCache() {
        AsyncTask.execute(() -> {
            marketListCache.postValue(marketDao.getAll());
        });
        return marketListCache;
    }

    public LiveData<List<MarketStat>> getBinanceUsdtMarkets() {
        return binanceUsdtMarkets;
    }

    public MutableLiveData<CandleDataModel> getCandles() {
        return candles;
    }

    public MutableLiveData<CandleDataModel> getFallbackCandles() {
        return fallbackCandles;
    }

    public MutableLiveData<Boolean> getCandleFailed() {
        return candleFailed;
    }

    /**
     * Returns the DAO result directly on the calling thread, unlike the LiveData getters.
     */
    public List<MarketStat> getMarketsByNames(List<String> marketInfo) {
        return marketDao.getByNames(marketInfo);
    }


    /**
     * Exposes the favorite stat list as read-only LiveData. It changes through addMarketStat,
     * removeMarketStat, updateMarketStats and the rebuild tasks.
     */
    public LiveData<ArrayList<MarketStat>> getMarketStats() {
        return marketStats;
    }
}
