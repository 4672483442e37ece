/*
 * Keeps four string-to-string tables parsed from JSON: per-coin display precisions, per-pair
 * market amount and price precisions, and coin signs keyed by coin name. The load methods clear a
 * table and refill it from the JSON string passed in. When its table is empty, each getter first
 * fills it from the matching JSON in the app preferences, then looks up the key and falls back to
 * a default. All tables live in the one shared INSTANCE as plain HashMaps with no locking.
 */
package ir.dalrotor.utils;

import ir.dalrotor.App;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;

/**
 * Singleton that caches coin info (display precision, market amount precision,
 * price precision and coin signs).
 */
public final class CoinInfoCache {

    /**
     * The only instance; the private constructor keeps callers from creating more.
     */
    public static final CoinInfoCache INSTANCE = new CoinInfoCache();

    /**
     * Maps a coin code to its display precision string; filled by loadCoinInfo, or on first use by
     * getAmountPrecision.
     */
    private final HashMap<String, String> amountPrecisions = new HashMap<>();
    private final HashMap<String, String> pricePrecisions = new HashMap<>();
    private final HashMap<String, String> marketAmountPrecisions = new HashMap<>();
    /**
     * Maps a coin name (stdName, else name) to its sign, which is the coin code with rls shown as
     * irt.
     */
    private final HashMap<String, String> coinSigns = new HashMap<>();

    private CoinInfoCache() {}

    /**
     * Reloads display precisions and coin signs from a JSON array of currency options.
     */
    public void loadCoinInfo(String options) {
        // Only these two tables are cleared here; the market and price tables keep their contents
        // until their own load methods run.
        amountPrecisions.clear();
        coinSigns.clear();

        JsonArray currencies = App.getInstance().getGson().fromJson(options, JsonArray.class);
        for (JsonElement values : currencies) {
            JsonObject jsonobject = values.getAsJsonObject();

            // An rls entry is stored twice, under irt and under rls, with the same precision; e.g.
            // {coin: rls, displayPrecision: 10} gives both keys the value 10. A missing
            // displayPrecision gives 0.00000001.
            if (jsonobject.get("coin").getAsString().equals("rls")) {
                amountPrecisions.put("irt",
                        jsonobject.get("displayPrecision") == null ? "0.00000001" : jsonobject.get("displayPrecision").getAsString());
            }

            amountPrecisions.put(
                    jsonobject.get("coin").getAsString(),
                    jsonobject.get("displayPrecision") == null ? "0.00000001" : jsonobject.get("displayPrecision").getAsString());

            // The sign key prefers stdName and uses name only when stdName is absent; when two
            // entries share a key, the later one's sign wins.
            String coinName = jsonobject.get("stdName") == null ? jsonobject.get("name").getAsString() : jsonobject.get("stdName").getAsString();
            coinSigns.put(coinName,
                    jsonobject.get("coin").getAsString().equals("rls") ? "irt" : jsonobject.get("coin").getAsString());
        }
    }

    /**
     * Reloads market amount precisions from a JSON object mapping pairs to precisions.
     */
    public void loadMarketAmountPrecisions(String json) {
        // Keys are stored as they appear in the JSON, but the getters look up the uppercased pair,
        // so only keys already in uppercase can be found.
        marketAmountPrecisions.clear();
        JsonObject jsonobject = App.getInstance().getGson().fromJson(json, JsonObject.class);
        for (String symbol : jsonobject.keySet()) {
            marketAmountPrecisions.put(symbol, jsonobject.get(symbol).getAsString());
        }
    }

    /**
     * Reloads price precisions from a JSON object mapping pairs to precisions.
     */
    public void loadPricePrecisions(String json) {
        pricePrecisions.clear();
        JsonObject jsonobject = App.getInstance().getGson().fromJson(json, JsonObject.class);
        for (String symbol : jsonobject.keySet()) {
            pricePrecisions.put(symbol, jsonobject.get(symbol).getAsString());
        }
    }

    /**
     * Get the display precision for a given coin/currency.
     */
    public String getAmountPrecision(String currency) {
        // Emptiness is the only reload trigger, so an empty stored options list is parsed again on
        // every call. This path fills only amountPrecisions and leaves coinSigns for getSign.
        if (amountPrecisions.isEmpty()) {
            JsonArray currencies = App.getInstance().getGson().fromJson(App.getInstance().getPreferences().getOptionsV2(), JsonArray.class);
            for (JsonElement values : currencies) {
                JsonObject jsonobject = values.getAsJsonObject();
                if (jsonobject.get("coin").getAsString().equals("rls")) {
                    amountPrecisions.put("irt",
                            jsonobject.get("displayPrecision") == null ? "0.00000001" : jsonobject.get("displayPrecision").getAsString());
                }
                amountPrecisions.put(
                        jsonobject.get("coin").getAsString(),
                        jsonobject.get("displayPrecision") == null ? "0.00000001" : jsonobject.get("displayPrecision").getAsString());
            }
        }
        // The currency is matched exactly as given, with no case change, and unknown currencies
        // get the default 0.00000001.
        return amountPrecisions.containsKey(currency) ? amountPrecisions.get(currency) : "0.00000001";
    }

    /**
     * Get the market amount precision for a trading pair.
     */
    public String getMarketAmountPrecision(String currency) {
        // Filled on first use from the stored amount precisions JSON, which has the same shape
        // loadMarketAmountPrecisions accepts.
        if (marketAmountPrecisions.isEmpty()) {
            JsonObject jsonobject = App.getInstance().getGson().fromJson(App.getInstance().getPreferences().getAmountPrecisions(), JsonObject.class);
            for (String symbol : jsonobject.keySet()) {
                marketAmountPrecisions.put(symbol, jsonobject.get(symbol).getAsString());
            }
        }
        // The pair is uppercased with Locale.ROOT so the result does not depend on the device
        // locale; e.g. abcirt is looked up as ABCIRT, and a missing pair returns 0.01.
        return marketAmountPrecisions.containsKey(currency.toUpperCase(Locale.ROOT)) ? marketAmountPrecisions.get(currency.toUpperCase(Locale.ROOT)) : "0.01";
    }

    /**
     * Get the price precision for a trading pair.
     */
    public String getPricePrecision(String currency) {
        if (pricePrecisions.isEmpty()) {
            JsonObject jsonobject = App.getInstance().getGson().fromJson(App.getInstance().getPreferences().getPricePrecisions(), JsonObject.class);
            for (String symbol : jsonobject.keySet()) {
                pricePrecisions.put(symbol, jsonobject.get(symbol).getAsString());
            }
        }
        // Uses the same rule as the market amount precision: an uppercased key and a default of
        // 0.01.
        return pricePrecisions.containsKey(currency.toUpperCase(Locale.ROOT)) ? pricePrecisions.get(currency.toUpperCase(Locale.ROOT)) : "0.01";
    }

    /**
     * Get sign for a coin.
     */
    public String getSign(String coinName) {
        // This lazy fill builds only coinSigns, using the same key choice and rls-to-irt mapping
        // as loadCoinInfo.
        if (coinSigns.isEmpty()) {
            JsonArray currencies = App.getInstance().getGson().fromJson(App.getInstance().getPreferences().getOptionsV2(), JsonArray.class);
            for (JsonElement values : currencies) {
                JsonObject jsonobject = values.getAsJsonObject();
                String name = jsonobject.get("stdName") == null ? jsonobject.get("name").getAsString() : jsonobject.get("stdName").getAsString();
                coinSigns.put(name,
                        jsonobject.get("coin").getAsString().equals("rls") ? "irt" : jsonobject.get("coin").getAsString());
            }
        }
        // A name with no entry is returned unchanged as its own sign.
        return coinSigns.containsKey(coinName) ? coinSigns.get(coinName) : coinName;
    }

    /**
     * Returns the internal map itself, so any change the caller makes alters the cache that
     * getSign reads.
     */
    public HashMap<String, String> getCoinSigns() {
        if (coinSigns.isEmpty()) {
            JsonArray currencies = App.getInstance().getGson().fromJson(App.getInstance().getPreferences().getOptionsV2(), JsonArray.class);
            for (JsonElement values : currencies) {
                JsonObject jsonobject = values.getAsJsonObject();
                String name = jsonobject.get("stdName") == null ? jsonobject.get("name").getAsString() : jsonobject.get("stdName").getAsString();
                coinSigns.put(name,
                        jsonobject.get("coin").getAsString().equals("rls") ? "irt" : jsonobject.get("coin").getAsString());
            }
        }
        return coinSigns;
    }
}
