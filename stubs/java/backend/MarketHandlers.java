/*
 * Part of the stand-in for the exchange's backend server: market statistics, order book, depth,
 * public trades, coin/network options and the quick-exchange (convert at a quoted price) desk.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class MarketHandlers {

    private MarketHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("*", "/market/stats", false, r -> stats(st, r));
        s.add("*", "/v2/orderbook/{symbol}", false, r -> orderBook(st, r, false));
        s.add("*", "/v2/depth/{symbol}", false, r -> orderBook(st, r, true));
        s.add("*", "/v2/trades/{symbol}", false, r -> publicTrades(st, r));
        s.add("GET", "/market/udf/history", false, r -> udfHistory(st, r));
        s.add("GET", "/v2/options", false, r -> options(st));
        s.add("GET", "/exchange/options", true, r -> exchangeOptions(st));
        s.add("POST", "/exchange/estimate", true, r -> estimate(st, r));
        s.add("POST", "/exchange/create-trade", true, r -> createTrade(st, r));
        s.add("GET", "/exchange/trades-list", true, r -> exchangeTrades(st, r));
    }

    /** "BTCIRT" -> {btc, rls}; "ETHUSDT" -> {eth, usdt}; "btc-rls" is read too. */
    static String[] symbol(String s) {
        s = s.toLowerCase();
        if (s.contains("-")) return s.split("-", 2);
        if (s.endsWith("irt")) return new String[]{s.substring(0, s.length() - 3), "rls"};
        if (s.endsWith("rls")) return new String[]{s.substring(0, s.length() - 3), "rls"};
        if (s.endsWith("usdt")) return new String[]{s.substring(0, s.length() - 4), "usdt"};
        return new String[]{s, ""};
    }

    static JsonObject marketStat(State st, String src, String dst) {
        JsonObject o = new JsonObject();
        int window = Math.min(24, st.priceHistory.size() - 1);
        double open = st.pastPrice(src, dst, window);
        double close = st.price(src, dst);
        double high = close;
        double low = close;
        for (int i = 0; i <= window; i++) {
            double p = st.pastPrice(src, dst, i);
            high = Math.max(high, p);
            low = Math.min(low, p);
        }
        double volSrc = 0;
        double volDst = 0;
        double latest = close;
        long since = System.currentTimeMillis() - 86400000L;
        for (State.Trade t : st.trades) {
            if (!t.src.equals(src) || !t.dst.equals(dst) || t.time < since) continue;
            volSrc += t.amount;
            volDst += t.amount * t.price;
            latest = t.price;
        }
        List<double[]> asks = st.book(src, dst, "sell");
        List<double[]> bids = st.book(src, dst, "buy");
        int digits = State.priceDigits(dst, close);
        o.addProperty("isClosed", false);
        o.addProperty("srcCurrency", src);
        o.addProperty("dstCurrency", dst);
        o.addProperty("bestSell", asks.isEmpty() ? close : asks.get(0)[0]);
        o.addProperty("bestBuy", bids.isEmpty() ? close : bids.get(0)[0]);
        o.addProperty("latest", latest);
        o.addProperty("dayLow", State.fmt(State.round(low, digits)));
        o.addProperty("dayHigh", State.fmt(State.round(high, digits)));
        o.addProperty("dayOpen", State.fmt(State.round(open, digits)));
        o.addProperty("dayClose", State.fmt(State.round(close, digits)));
        o.addProperty("volumeSrc", State.fmt(State.round(volSrc, 8)));
        o.addProperty("volumeDst", State.round(volDst, 2));
        o.addProperty("dayChange", (float) State.round((close - open) / open * 100, 2));
        return o;
    }

    /** Statistics of the asked markets; each call is one step of the price process. */
    private static Resp stats(State st, Req r) {
        st.step();
        List<String> srcs = new ArrayList<>();
        String srcParam = r.p("srcCurrency");
        if (srcParam == null || srcParam.isEmpty()) srcs.addAll(st.coins.keySet());
        else srcs.addAll(Arrays.asList(srcParam.toLowerCase().split(",")));
        String dstParam = r.p("dstCurrency", "rls,usdt").toLowerCase().replace("irt", "rls");
        JsonObject stats = new JsonObject();
        for (String src : srcs) {
            for (String dst : dstParam.split(",")) {
                src = src.trim();
                dst = dst.trim();
                if (st.isMarket(src, dst)) stats.add(src + "-" + dst, marketStat(st, src, dst));
            }
        }
        JsonObject binance = new JsonObject();
        for (State.Coin c : st.coins.values()) {
            if (!c.code.equals("usdt")) binance.addProperty(c.code, State.round(st.pastPrice(c.code, "usdt", 1), c.price < 1 ? 6 : 2));
        }
        JsonObject global = new JsonObject();
        global.add("binance", binance);
        JsonObject o = new JsonObject();
        o.add("stats", stats);
        o.add("global", global);
        return ok(o);
    }

    private static JsonArray levels(List<double[]> l, int limit) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < l.size() && i < limit; i++) {
            JsonArray e = new JsonArray();
            e.add(State.fmt(l.get(i)[0]));
            e.add(State.fmt(State.round(l.get(i)[1], 8)));
            a.add(e);
        }
        return a;
    }

    private static double lastTrade(State st, String src, String dst) {
        for (int i = st.trades.size() - 1; i >= 0; i--) {
            State.Trade t = st.trades.get(i);
            if (t.src.equals(src) && t.dst.equals(dst)) return t.price;
        }
        return st.price(src, dst);
    }

    private static Resp orderBook(State st, Req r, boolean depth) {
        String[] m = symbol(r.var("symbol"));
        if (!st.isMarket(m[0], m[1])) return fail(404, "InvalidMarketPair", "No such market.");
        JsonObject o = new JsonObject();
        // As the app reads them: "asks" are the buy levels (its buy column), "bids" the sell levels.
        o.add("asks", levels(st.book(m[0], m[1], "buy"), depth ? 100 : 20));
        o.add("bids", levels(st.book(m[0], m[1], "sell"), depth ? 100 : 20));
        o.addProperty("lastTradePrice", State.fmt(lastTrade(st, m[0], m[1])));
        o.addProperty("lastUpdate", System.currentTimeMillis());
        return ok(o);
    }

    private static Resp publicTrades(State st, Req r) {
        String[] m = symbol(r.var("symbol"));
        if (!st.isMarket(m[0], m[1])) return fail(404, "InvalidMarketPair", "No such market.");
        JsonArray a = new JsonArray();
        for (int i = st.trades.size() - 1; i >= 0 && a.size() < 50; i--) {
            State.Trade t = st.trades.get(i);
            if (!t.src.equals(m[0]) || !t.dst.equals(m[1])) continue;
            JsonObject o = new JsonObject();
            o.addProperty("time", t.time);
            o.addProperty("price", State.fmt(t.price));
            o.addProperty("volume", State.fmt(State.round(t.amount, 8)));
            o.addProperty("type", t.side);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("trades", a);
        return ok(o);
    }

    /**
     * UDF candle history (t/o/h/l/c/v). Each step of the price process stands for an hour of market
     * time, as the 24 h statistics read it, the newest step being now, and between two steps the
     * price moves in a line. A candle `resolution` wide (minutes, or days with a "D") opens and
     * closes at the prices of its two ends and reaches the steps inside it: a 4 h candle spans four
     * steps, a 15 min one a quarter of a step. Volumes are the market's trades in the candle.
     */
    private static Resp udfHistory(State st, Req r) {
        String[] m = symbol(r.p("symbol", ""));
        if (!st.isMarket(m[0], m[1])) return fail(404, "InvalidMarketPair", "No such market.");
        String res = r.p("resolution", "60").toUpperCase();
        long width = res.endsWith("D") ? Long.parseLong(res.substring(0, res.length() - 1)) * 86400L : Long.parseLong(res) * 60L;
        long now = System.currentTimeMillis() / 1000;
        long to = Math.min(now, Long.parseLong(r.p("to", String.valueOf(now))));
        int steps = st.priceHistory.size() - 1;
        long from = Math.max(Long.parseLong(r.p("from", String.valueOf(to - 100 * width))), now - steps * HOUR);
        int digits = State.priceDigits(m[1], st.price(m[0], m[1]));
        JsonArray t = new JsonArray(), o = new JsonArray(), h = new JsonArray(), l = new JsonArray(), c = new JsonArray(), v = new JsonArray();
        for (long start = from - from % width; start < to && t.size() < 1000; start += width) {
            long end = Math.min(start + width, now);
            double open = priceAt(st, m, now, start);
            double close = priceAt(st, m, now, end);
            double high = Math.max(open, close);
            double low = Math.min(open, close);
            for (long back = (now - end) / HOUR; back <= steps && now - back * HOUR > start; back++) {
                if (now - back * HOUR >= end) continue;
                high = Math.max(high, st.pastPrice(m[0], m[1], (int) back));
                low = Math.min(low, st.pastPrice(m[0], m[1], (int) back));
            }
            double volume = 0;
            for (State.Trade tr : st.trades) {
                long sec = tr.time / 1000;
                if (!tr.src.equals(m[0]) || !tr.dst.equals(m[1]) || sec < start || sec >= start + width) continue;
                volume += tr.amount;
                high = Math.max(high, tr.price);
                low = Math.min(low, tr.price);
            }
            t.add(start);
            o.add(State.round(open, digits));
            h.add(State.round(high, digits));
            l.add(State.round(low, digits));
            c.add(State.round(close, digits));
            v.add(State.round(volume, 8));
        }
        JsonObject out = new JsonObject();
        out.addProperty("s", t.size() > 0 ? "ok" : "no_data");
        out.add("t", t);
        out.add("o", o);
        out.add("h", h);
        out.add("l", l);
        out.add("c", c);
        out.add("v", v);
        return ok(out);
    }

    /** Market time of one step of the price process, in seconds. */
    private static final long HOUR = 3600;

    /** The price at a time (seconds), on the line between the two steps around it. */
    private static double priceAt(State st, String[] m, long now, long time) {
        double back = Math.max(0, now - time) / (double) HOUR;
        int step = (int) back;
        double part = back - step;
        return st.pastPrice(m[0], m[1], step) * (1 - part) + st.pastPrice(m[0], m[1], step + 1) * part;
    }

    static double withdrawFee(State.Coin c, String network) {
        if (network.equals("BSC") || network.equals("TRX")) return State.round(0.5 / c.usdt, c.precision);
        return State.round(2.0 / c.usdt, c.precision);
    }

    static JsonObject networkJson(State.Coin c, String n, boolean isDefault) {
        JsonObject o = new JsonObject();
        o.addProperty("network", n);
        o.addProperty("name", n.equals("BSC") ? "BEP20" : n.equals("TRX") ? "TRC20" : n.equals("ETH") && !c.code.equals("eth") ? "ERC20" : n);
        o.addProperty("coin", c.code);
        o.addProperty("isDefault", isDefault);
        o.addProperty("depositEnable", true);
        o.addProperty("withdrawEnable", true);
        o.addProperty("beta", false);
        o.addProperty("withdrawFee", State.fmt(withdrawFee(c, n)));
        o.addProperty("withdrawMin", State.fmt(withdrawFee(c, n) * 2));
        o.addProperty("withdrawMax", State.fmt(State.round(1e6 / c.usdt, c.precision)));
        o.addProperty("minDeposit", State.fmt(withdrawFee(c, n)));
        // the step, fee and smallest withdrawal in the coin's display precision (options' displayPrecision)
        o.addProperty("withdrawIntegerMultiple", State.fmt(Math.pow(10, -c.precision)));
        o.addProperty("addressRegex", n.equals("TRX") ? "^T[1-9A-HJ-NP-Za-km-z]{33}$"
                : n.equals("BTC") ? "^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,62}$" : "^.{20,100}$");
        o.addProperty("memoRequired", n.equals("XRP") || n.equals("EOS") || n.equals("XLM") || n.equals("BNB"));
        return o;
    }

    /**
     * The app's options: its coins with their networks (the rial with its withdrawal limits and
     * fee), the currencies, each market's amount and price step, the smallest order, the rial
     * deposit fees and the features open to everyone, all as this server works them.
     */
    private static Resp options(State st) {
        JsonArray coins = new JsonArray();
        JsonObject amounts = new JsonObject();
        JsonObject prices = new JsonObject();
        for (State.Coin c : st.coins.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("coin", c.code);
            o.addProperty("name", c.code);
            o.addProperty("displayPrecision", State.fmt(Math.pow(10, -c.precision)));
            o.addProperty("defaultNetwork", c.networks[0]);
            JsonObject nl = new JsonObject();
            for (String n : c.networks) nl.add(n, networkJson(c, n, n.equals(c.networks[0])));
            o.add("networkList", nl);
            coins.add(o);
            for (String dst : new String[]{"rls", "usdt"}) {
                if (!st.isMarket(c.code, dst)) continue;
                String market = (c.code + (dst.equals("rls") ? "irt" : dst)).toUpperCase();
                amounts.addProperty(market, State.fmt(Math.pow(10, -c.precision)));
                prices.addProperty(market, State.fmt(Math.pow(10, -State.priceDigits(dst, st.price(c.code, dst)))));
            }
        }
        JsonObject fiat = new JsonObject();
        fiat.addProperty("network", "FIATMONEY");
        fiat.addProperty("name", "FIATMONEY");
        fiat.addProperty("coin", "rls");
        fiat.addProperty("isDefault", true);
        fiat.addProperty("depositEnable", true);
        fiat.addProperty("withdrawEnable", true);
        fiat.addProperty("withdrawMin", State.fmt(WalletHandlers.RLS_WITHDRAW_MIN));
        fiat.addProperty("withdrawMax", State.fmt(WalletHandlers.RLS_WITHDRAW_MAX));
        fiat.addProperty("withdrawFee", State.fmt(WalletHandlers.RLS_WITHDRAW_FEE));
        JsonObject rlsNetworks = new JsonObject();
        rlsNetworks.add("FIATMONEY", fiat);
        JsonObject rls = new JsonObject();
        rls.addProperty("coin", "rls");
        rls.addProperty("name", "rls");
        rls.addProperty("displayPrecision", "10");
        rls.addProperty("defaultNetwork", "FIATMONEY");
        rls.add("networkList", rlsNetworks);
        coins.add(rls);
        JsonObject o = new JsonObject();
        o.add("coins", coins);
        JsonArray active = new JsonArray();
        for (String cur : st.currencies()) active.add(cur);
        o.add("allCurrencies", active);
        o.add("activeCurrencies", active);
        o.add("amountPrecisions", amounts);
        o.add("pricePrecisions", prices);
        JsonObject minOrders = new JsonObject();
        minOrders.addProperty("rls", State.fmt(State.MIN_ORDER_RLS));
        minOrders.addProperty("usdt", State.fmt(State.MIN_ORDER_USDT));
        o.add("minOrders", minOrders);
        JsonObject shetab = new JsonObject();
        shetab.addProperty("rate", WalletHandlers.SHETAB_FEE_RATE);
        shetab.addProperty("min", WalletHandlers.SHETAB_FEE_MIN);
        shetab.addProperty("max", WalletHandlers.SHETAB_FEE_MAX);
        JsonObject rialDeposit = new JsonObject();
        rialDeposit.add("shetabFee", shetab);
        rialDeposit.addProperty("jibitPIPFee", State.fmt(WalletHandlers.PIP_FEE_RATE));
        // no payment service (such as Vandar) accounts are kept here
        rialDeposit.addProperty("vandarFeeRate", "0");
        rialDeposit.addProperty("paymentAccountEnabled", false);
        o.add("rialDeposit", rialDeposit);
        JsonArray features = new JsonArray();
        for (String f : st.featuresForAll) features.add(f);
        o.add("featuresForAll", features);
        return ok(o);
    }

    private static Resp exchangeOptions(State st) {
        JsonObject pairs = new JsonObject();
        for (State.Coin c : st.coins.values()) {
            for (String dst : new String[]{"rls", "usdt"}) {
                if (!st.isMarket(c.code, dst)) continue;
                JsonObject p = new JsonObject();
                p.addProperty("srcPrecision", State.fmt(Math.pow(10, -c.precision)));
                p.addProperty("dstPrecision", dst.equals("rls") ? "10" : "0.01");
                double price = st.price(c.code, dst);
                double minDst = dst.equals("rls") ? 1000000 : 1;
                p.addProperty("minExchangeDst", minDst);
                p.addProperty("maxExchangeDst", dst.equals("rls") ? 5e9 : 10000);
                p.addProperty("minExchangeSrc", State.round(minDst / price, c.precision + 2));
                p.addProperty("maxExchangeSrc", State.round((dst.equals("rls") ? 5e9 : 10000) / price, c.precision));
                p.addProperty("isClosed", false);
                pairs.add(c.code + "-" + dst, p);
            }
        }
        JsonObject o = new JsonObject();
        o.add("pairs", pairs);
        return ok(o);
    }

    /** A quote for the exchange desk: the best book price with a 0.5% spread, good for 10 s. */
    private static Resp estimate(State st, Req r) {
        String side = r.p("type", "buy");
        String src = r.p("srcCurrency", "").toLowerCase();
        String dst = r.p("dstCurrency", "").toLowerCase();
        if (!st.isMarket(src, dst)) return fail("InvalidMarketPair", "No such market.");
        double p = st.price(src, dst) * (side.equals("buy") ? 1.005 : 0.995);
        p = State.round(p, State.priceDigits(dst, p));
        String token = Long.toHexString(Double.doubleToLongBits(st.rnd()));
        st.quotes.put(token, new Object[]{side, src, dst, p, System.currentTimeMillis() + 10000});
        JsonObject o = new JsonObject();
        o.addProperty("price", p);
        o.addProperty("token", token);
        o.addProperty("tokenTtl", 10.0);
        return ok(o);
    }

    private static Resp createTrade(State st, Req r) {
        Object[] q = st.quotes.remove(r.p("token", ""));
        if (q == null || (long) q[4] < System.currentTimeMillis()) return fail("ExchangeTradeFailed", "The price quote has expired.");
        String side = (String) q[0];
        String src = (String) q[1];
        String dst = (String) q[2];
        double price = (double) q[3];
        double amount = r.d("amount", 0);
        if (amount <= 0) return fail("InvalidAmount", "The amount is not valid.");
        State.User u = r.user;
        double cost = amount * price;
        if (side.equals("buy") ? st.wallet(u, dst).active() < cost : st.wallet(u, src).active() < amount) {
            return fail("OverValueOrder", "Not enough balance.");
        }
        String text = (side.equals("buy") ? "Exchange buy " : "Exchange sell ") + State.fmt(amount) + " " + src;
        if (side.equals("buy")) {
            st.move(u, dst, -cost, "Exchange", text, 0);
            st.move(u, src, amount, "Exchange", text, 0);
        } else {
            st.move(u, src, -amount, "Exchange", text, 0);
            st.move(u, dst, cost, "Exchange", text, 0);
        }
        State.Trade t = new State.Trade();
        t.id = st.id();
        t.src = src;
        t.dst = dst;
        t.side = side;
        t.price = price;
        t.amount = amount;
        t.time = System.currentTimeMillis();
        t.buyer = u.id;
        st.conversions.add(t);
        JsonObject o = new JsonObject();
        o.add("trade", conversionJson(t));
        return ok(o);
    }

    static JsonObject conversionJson(State.Trade t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("srcCurrency", t.src);
        o.addProperty("dstCurrency", t.dst);
        o.addProperty("amount", t.amount);
        o.addProperty("price", t.price);
        o.addProperty("isSell", t.side.equals("sell"));
        o.addProperty("status", "Done");
        o.addProperty("created_at", iso(t.time));
        return o;
    }

    /** A time as the app reads it: Tehran local time, with its offset (e.g. 2024-05-01T15:28:00.000+03:30). */
    static String iso(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", java.util.Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Tehran"));
        return f.format(new java.util.Date(millis));
    }

    private static Resp exchangeTrades(State st, Req r) {
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("pageSize", 20));
        List<State.Trade> mine = new ArrayList<>();
        for (int i = st.conversions.size() - 1; i >= 0; i--) if (st.conversions.get(i).buyer == r.user.id) mine.add(st.conversions.get(i));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) a.add(conversionJson(mine.get(i)));
        JsonObject o = new JsonObject();
        o.add("trades", a);
        o.addProperty("hasNext", mine.size() > page * size);
        return ok(o);
    }
}
