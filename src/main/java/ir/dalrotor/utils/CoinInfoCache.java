package ir.dalrotor.utils;

import ir.dalrotor.App;

import java.util.HashMap;
import java.util.Locale;

/**
 * Singleton that caches coin info (display precision, market amount precision,
 * price precision and coin signs).
 */
public final class CoinInfoCache {

    /**
     * There is only one shared instance. Its HashMaps have no locking, so loading and reading must
     * not happen from different threads at the same time.
     */
    public static final CoinInfoCache INSTANCE = new CoinInfoCache();

    private final HashMap<String, String> amountPrecisions = new HashMap<>();
    private final HashMap<String, String> pricePrecisions = new HashMap<>();
    private final HashMap<String, String> marketAmountPrecisions = new HashMap<>();
    private final HashMap<String, String> coinSigns = new HashMap<>();

    private CoinInfoCache() {}

    /**
     * Reloads display precisions and coin signs from a JSON array of currency options.
     */
    public void loadCoinInfo(String options) {
        // Only the maps built from the currency array are replaced. Market amount and price
        // precisions keep their entries.
        amountPrecisions.clear();
        coinSigns.clear();

        g.i.e.i_2 currencies = App.getInstance().getGson().k(options, g.i.e.i_2.class);
        for (g.i.e.l_2 values : currencies) {
            g.i.e.o_2 jsonobject = values.j();

            // An "rls" entry is stored under both "irt" and "rls", so a lookup by either code
            // finds the same precision.
            if (jsonobject.w("coin").m().equals("rls")) {
                amountPrecisions.put("irt",
                        jsonobject.w("displayPrecision") == null ? "0.00000001" : jsonobject.w("displayPrecision").m());
            }

            // A missing displayPrecision falls back to 0.00000001, the same default
            // getAmountPrecision returns for unknown coins.
            amountPrecisions.put(
                    jsonobject.w("coin").m(),
                    jsonobject.w("displayPrecision") == null ? "0.00000001" : jsonobject.w("displayPrecision").m());

            // Signs are keyed by display name, with stdName preferred over name. The value is the
            // coin code, except that "rls" becomes "irt".
            String coinName = jsonobject.w("stdName") == null ? jsonobject.w("name").m() : jsonobject.w("stdName").m();
            coinSigns.put(coinName,
                    jsonobject.w("coin").m().equals("rls") ? "irt" : jsonobject.w("coin").m());
        }
    }

    /**
     * Reloads market amount precisions from a JSON object mapping pairs to precisions.
     */
    public void loadMarketAmountPrecisions(String json) {
        marketAmountPrecisions.clear();
        g.i.e.o_2 jsonobject = App.getInstance().getGson().k(json, g.i.e.o_2.class);
        for (String symbol : jsonobject.C()) {
            marketAmountPrecisions.put(symbol, jsonobject.w(symbol).m());
        }
    }

    /**
     * Reloads price precisions from a JSON object mapping pairs to precisions.
     */
    public void loadPricePrecisions(String json) {
        pricePrecisions.clear();
        g.i.e.o_2 jsonobject = App.getInstance().getGson().k(json, g.i.e.o_2.class);
        for (String symbol : jsonobject.C()) {
            pricePrecisions.put(symbol, jsonobject.w(symbol).m());
        }
    }

    /**
     * Get the display precision for a given coin/currency.
     */
    public String getAmountPrecision(String currency) {
        // An empty map means nothing has been loaded, so it is filled from the currencies JSON
        // stored in preferences. Only precisions are filled here, not signs.
        if (amountPrecisions.isEmpty()) {
            g.i.e.i_2 currencies = App.getInstance().getGson().k(App.getInstance().getPreferences().getCurrenciesJson(), g.i.e.i_2.class);
            for (g.i.e.l_2 values : currencies) {
                g.i.e.o_2 jsonobject = values.j();
                if (jsonobject.w("coin").m().equals("rls")) {
                    amountPrecisions.put("irt",
                            jsonobject.w("displayPrecision") == null ? "0.00000001" : jsonobject.w("displayPrecision").m());
                }
                amountPrecisions.put(
                        jsonobject.w("coin").m(),
                        jsonobject.w("displayPrecision") == null ? "0.00000001" : jsonobject.w("displayPrecision").m());
            }
        }
        return amountPrecisions.containsKey(currency) ? amountPrecisions.get(currency) : "0.00000001";
    }

    /**
     * Get the market amount precision for a trading pair.
     */
    public String getMarketAmountPrecision(String currency) {
        // This fills lazily from the JSON stored in preferences, the same way
        // loadMarketAmountPrecisions fills from its argument.
        if (marketAmountPrecisions.isEmpty()) {
            g.i.e.o_2 jsonobject = App.getInstance().getGson().k(App.getInstance().getPreferences().getMarketAmountPrecisionsJson(), g.i.e.o_2.class);
            for (String symbol : jsonobject.C()) {
                marketAmountPrecisions.put(symbol, jsonobject.w(symbol).m());
            }
        }
        // Lookup upper-cases the pair with Locale.ROOT, so stored symbols must be upper case to
        // match. Unknown pairs get 0.01.
        return marketAmountPrecisions.containsKey(currency.toUpperCase(Locale.ROOT)) ? marketAmountPrecisions.get(currency.toUpperCase(Locale.ROOT)) : "0.01";
    }

    /**
     * Get the price precision for a trading pair.
     */
    public String getPricePrecision(String currency) {
        if (pricePrecisions.isEmpty()) {
            g.i.e.o_2 jsonobject = App.getInstance().getGson().k(App.getInstance().getPreferences().getPricePrecisionsJson(), g.i.e.o_2.class);
            for (String symbol : jsonobject.C()) {
                pricePrecisions.put(symbol, jsonobject.w(symbol).m());
            }
        }
        // This uses the same upper-case lookup and 0.01 default as getMarketAmountPrecision.
        return pricePrecisions.containsKey(currency.toUpperCase(Locale.ROOT)) ? pricePrecisions.get(currency.toUpperCase(Locale.ROOT)) : "0.01";
    }

    /**
     * Get sign for a coin.
     */
    public String getSign(String coinName) {
        if (coinSigns.isEmpty()) {
            g.i.e.i_2 currencies = App.getInstance().getGson().k(App.getInstance().getPreferences().getCurrenciesJson(), g.i.e.i_2.class);
            for (g.i.e.l_2 values : currencies) {
                g.i.e.o_2 jsonobject = values.j();
                String name = jsonobject.w("stdName") == null ? jsonobject.w("name").m() : jsonobject.w("stdName").m();
                coinSigns.put(name,
                        jsonobject.w("coin").m().equals("rls") ? "irt" : jsonobject.w("coin").m());
            }
        }
        // An unknown name is returned unchanged as its own sign.
        return coinSigns.containsKey(coinName) ? coinSigns.get(coinName) : coinName;
    }

    public HashMap<String, String> getCoinSigns() {
        if (coinSigns.isEmpty()) {
            g.i.e.i_2 currencies = App.getInstance().getGson().k(App.getInstance().getPreferences().getCurrenciesJson(), g.i.e.i_2.class);
            for (g.i.e.l_2 values : currencies) {
                g.i.e.o_2 jsonobject = values.j();
                String name = jsonobject.w("stdName") == null ? jsonobject.w("name").m() : jsonobject.w("stdName").m();
                coinSigns.put(name,
                        jsonobject.w("coin").m().equals("rls") ? "irt" : jsonobject.w("coin").m());
            }
        }
        // This returns the cache map itself, so changes made by the caller also change later
        // getSign results.
        return coinSigns;
    }
}
