/*
 * Part of the stand-in for the exchange's backend server: margin (short) trading. Each user has
 * margin wallets beside the spot ones (rls and usdt hold collateral); a margin order sells borrowed
 * coin: it blocks its collateral (its value at its price) and fee in the margin wallet of the quote
 * currency and opens a position when it fills: a market order at once at the market price, a limit
 * order once the market price reaches its price, a stop order once the price falls to its stop
 * (open orders are listed and cancelled through /market/orders/list|update-status with tradeType
 * margin, and each fill is a trade /market/trades/list gives with tradeType margin); the position is closed by buying the coin back at the market price, and its collateral
 * can be raised or lowered.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class MarginHandlers {

    /** Daily fee of an open position, as a share of its value. */
    static final double POSITION_FEE_RATE = 0.0005;
    /** The collateral a position must keep, as a share of its value at the market price. */
    static final double MIN_COLLATERAL_RATIO = 0.1;
    static final int PAGE_SIZE = 50;

    static final class Position {
        int id;
        int userId;
        String src;
        String dst;
        double liability;
        double entryPrice;
        double exitPrice;
        double collateral;
        double fee;
        String status = "Open";
        String openedAt;
        String closedAt;
        double pnl;
    }

    /** Margin wallets: user id to currency to balance. */
    private static final Map<Integer, Map<String, Double>> WALLETS = new LinkedHashMap<>();
    private static final List<Position> POSITIONS = new ArrayList<>();
    /** Margin orders (all sell orders that open positions), in the order placed. */
    private static final List<State.Order> ORDERS = new ArrayList<>();
    /** The margin orders' fills, in the order filled. */
    static final List<State.Trade> TRADES = new ArrayList<>();

    private MarginHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("GET", "/margin/markets/list", false, r -> markets(st));
        s.add("POST", "/margin/delegation-limit", true, r -> delegationLimit(st, r));
        s.add("POST", "/margin/predict/add-order", true, r -> predict(st, r));
        s.add("POST", "/margin/orders/add", true, r -> addOrder(st, r));
        s.add("GET", "/positions/list", true, r -> positions(st, r));
        s.add("POST", "/positions/{id}/close", true, r -> close(st, r));
        s.add("GET", "/positions/{id}/edit-collateral/options", true, r -> collateralOptions(st, r));
        s.add("POST", "/positions/{id}/edit-collateral/predict", true, r -> collateralPredict(st, r));
        s.add("POST", "/positions/{id}/edit-collateral", true, r -> editCollateral(st, r));
        s.add("POST", "/wallets/transfer", true, r -> transfer(st, r));
    }

    static double balance(State.User u, String currency) {
        Double b = WALLETS.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).get(currency);
        return b == null ? 0 : b;
    }

    private static void add(State.User u, String currency, double amount) {
        WALLETS.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(currency, balance(u, currency) + amount);
    }

    /** The collateral of the user's open positions in one currency. */
    private static double locked(State.User u, String currency) {
        double sum = 0;
        for (Position p : POSITIONS) if (p.userId == u.id && p.dst.equals(currency) && p.status.equals("Open")) sum += p.collateral;
        for (State.Order o : ORDERS) if (o.userId == u.id && o.dst.equals(currency) && o.open()) sum += o.blockedLeft;
        return sum;
    }

    private static String quote(Req r, String key) {
        return r.p(key, "rls").toLowerCase().replace("irt", "rls");
    }

    private static Resp markets(State st) {
        JsonArray a = new JsonArray();
        for (String c : st.currencies()) {
            for (String dst : new String[]{"rls", "usdt"}) {
                if (!st.isMarket(c, dst)) continue;
                JsonObject m = new JsonObject();
                m.addProperty("src", c);
                m.addProperty("dst", dst);
                m.addProperty("positionFeeRate", POSITION_FEE_RATE);
                a.add(m);
            }
        }
        JsonObject o = new JsonObject();
        o.add("markets", a);
        return ok(o);
    }

    /** How much of a coin the user may sell short: the free margin balances, valued at its price. */
    private static Resp delegationLimit(State st, Req r) {
        sweep(st);
        String c = r.p("currency", "").toLowerCase();
        double rlsPrice = st.price(c, "rls");
        double free = balance(r.user, "rls") - locked(r.user, "rls")
                + (balance(r.user, "usdt") - locked(r.user, "usdt")) * st.price("usdt", "rls");
        JsonObject o = new JsonObject();
        o.addProperty("limit", rlsPrice <= 0 ? 0 : State.round(free / rlsPrice, 8));
        return ok(o);
    }

    private static double orderPrice(State st, Req r, String src, String dst) {
        double price = r.d("price", 0);
        return price > 0 ? price : st.price(src, dst);
    }

    private static Resp predict(State st, Req r) {
        String src = r.p("srcCurrency", "").toLowerCase();
        String dst = quote(r, "dstCurrency");
        if (!st.isMarket(src, dst)) return fail("InvalidMarket", "There is no margin market " + src + "-" + dst + ".");
        double value = r.d("amount", 0) * orderPrice(st, r, src, dst);
        JsonObject o = new JsonObject();
        o.addProperty("collateral", value);
        o.addProperty("tradeFee", value * st.feeRate(r.user, dst));
        o.addProperty("extensionFee", value * POSITION_FEE_RATE);
        return ok(o);
    }

    private static Resp addOrder(State st, Req r) {
        String src = r.p("srcCurrency", "").toLowerCase();
        String dst = quote(r, "dstCurrency");
        double amount = r.d("amount", 0);
        String exec = OrderHandlers.execution(r.p("execution"));
        if (!st.isMarket(src, dst)) return fail("InvalidMarket", "There is no margin market " + src + "-" + dst + ".");
        if (amount <= 0) return fail("InvalidAmount", "The amount must be positive.");
        double stop = r.d("stopPrice", 0);
        if (exec.startsWith("Stop") && stop <= 0) return fail("InvalidStopPrice", "A stop order needs a stop price.");
        double price = exec.contains("Market") ? 0 : r.d("price", 0);
        if (exec.contains("Limit") && price <= 0) return fail("InvalidPrice", "A limit order needs a price.");
        double value = amount * (price > 0 ? price : st.price(src, dst));
        double fee = value * st.feeRate(r.user, dst);
        if (balance(r.user, dst) - locked(r.user, dst) < value + fee) return fail("InsufficientBalance", "The margin wallet cannot cover the collateral.");
        State.Order o = new State.Order();
        o.id = st.id();
        o.userId = r.user.id;
        o.src = src;
        o.dst = dst;
        o.side = "sell";
        o.execution = exec;
        o.amount = amount;
        o.price = price;
        o.stopPrice = stop;
        o.status = exec.startsWith("Stop") ? "Inactive" : "Active";
        o.blockedLeft = value + fee;
        o.createdAt = State.now();
        ORDERS.add(o);
        sweep(st);
        JsonObject res = new JsonObject();
        res.add("order", OrderHandlers.orderJson(o));
        return ok(res);
    }

    /** Fills the open margin orders the market price has reached; each fill opens a position. */
    private static void sweep(State st) {
        for (State.Order o : ORDERS) {
            if (!o.open()) continue;
            double market = st.price(o.src, o.dst);
            if (o.status.equals("Inactive")) {
                if (market > o.stopPrice) continue;
                o.status = "Active";
            }
            if (o.price > 0 && market < o.price) continue;
            double px = o.price > 0 ? o.price : market;
            State.User u = st.userById(o.userId);
            double value = o.amount * px;
            o.fee = value * st.feeRate(u, o.dst);
            o.matched = o.amount;
            o.total = value;
            o.status = "Done";
            o.blockedLeft = 0;
            add(u, o.dst, -o.fee);
            State.Trade t = new State.Trade();
            t.id = st.id();
            t.src = o.src;
            t.dst = o.dst;
            t.side = "sell";
            t.price = px;
            t.amount = o.amount;
            t.seller = u.id;
            t.sellOrder = o.id;
            t.sellerFee = o.fee;
            t.time = System.currentTimeMillis();
            TRADES.add(t);
            Position p = new Position();
            p.id = st.id();
            p.userId = u.id;
            p.src = o.src;
            p.dst = o.dst;
            p.liability = o.amount;
            p.entryPrice = px;
            p.collateral = value;
            p.fee = o.fee;
            p.openedAt = State.now();
            POSITIONS.add(p);
        }
    }

    /** /market/orders/list with tradeType margin: the user's margin orders, newest first. */
    static Resp orders(State st, Req r) {
        sweep(st);
        String status = r.p("status", "all").toLowerCase();
        JsonArray a = new JsonArray();
        for (int i = ORDERS.size() - 1; i >= 0; i--) {
            State.Order o = ORDERS.get(i);
            if (o.userId != r.user.id) continue;
            if ((status.equals("open") || status.equals("active")) && !o.open()) continue;
            if ((status.equals("close") || status.equals("done")) && o.open()) continue;
            a.add(OrderHandlers.orderJson(o));
        }
        JsonObject o = new JsonObject();
        o.add("orders", a);
        o.addProperty("hasNext", false);
        return ok(o);
    }

    /** /market/orders/update-status for a margin order: cancelling frees what it blocked; null if no margin order has the id. */
    static Resp cancel(Req r, int id) {
        for (State.Order o : ORDERS) {
            if (o.id != id || o.userId != r.user.id) continue;
            if (!r.p("status", "").equalsIgnoreCase("canceled")) return fail("InvalidStatus", "Only cancelling is possible.");
            if (!o.open()) return fail("OrderNotOpen", "The order is no longer open.");
            o.status = "Canceled";
            o.blockedLeft = 0;
            JsonObject j = new JsonObject();
            j.addProperty("updatedStatus", o.status);
            j.add("order", OrderHandlers.orderJson(o));
            return ok(j);
        }
        return null;
    }

    private static Position position(Req r) {
        int id;
        try {
            id = Integer.parseInt(r.var("id"));
        } catch (RuntimeException e) {
            return null;
        }
        for (Position p : POSITIONS) if (p.id == id && p.userId == r.user.id) return p;
        return null;
    }

    private static JsonObject positionJson(State st, Position p) {
        double price = p.status.equals("Open") ? st.price(p.src, p.dst) : p.exitPrice;
        double pnl = p.status.equals("Open") ? (p.entryPrice - price) * p.liability : p.pnl;
        JsonObject j = new JsonObject();
        j.addProperty("id", p.id);
        j.addProperty("srcCurrency", p.src);
        j.addProperty("dstCurrency", p.dst);
        j.addProperty("market", p.src.toUpperCase() + "-" + p.dst.toUpperCase());
        j.addProperty("marginType", "sell");
        j.addProperty("status", p.status);
        j.addProperty("liability", p.liability);
        j.addProperty("liabilityInOrder", 0.0);
        j.addProperty("delegatedAmount", p.liability);
        j.addProperty("assetInOrder", 0.0);
        j.addProperty("totalAsset", p.collateral + p.entryPrice * p.liability);
        j.addProperty("collateral", p.collateral);
        j.addProperty("entryPrice", p.entryPrice);
        j.addProperty("exitPrice", p.exitPrice);
        j.addProperty("liquidationPrice", p.entryPrice + p.collateral / p.liability);
        j.addProperty("marginRatio", price <= 0 ? 0 : (p.collateral + p.entryPrice * p.liability) / (price * p.liability));
        j.addProperty("unrealizedPNL", pnl);
        j.addProperty("PNL", pnl);
        j.addProperty("extensionFee", p.entryPrice * p.liability * POSITION_FEE_RATE);
        j.addProperty("openedAt", p.openedAt);
        j.addProperty("createdAt", p.openedAt);
        j.addProperty("closedAt", p.closedAt == null ? "" : p.closedAt);
        return j;
    }

    /** The positions of the status asked, newest first, pageSize (50 unless asked) a page from page 1. */
    private static Resp positions(State st, Req r) {
        sweep(st);
        boolean active = r.p("status", "active").equalsIgnoreCase("active");
        List<Position> l = new ArrayList<>();
        for (int i = POSITIONS.size() - 1; i >= 0; i--) {
            Position p = POSITIONS.get(i);
            if (p.userId == r.user.id && p.status.equals("Open") == active) l.add(p);
        }
        int size = Math.max(1, r.i("pageSize", PAGE_SIZE));
        int from = (Math.max(1, r.i("page", 1)) - 1) * size, upTo = from + size;
        JsonArray a = new JsonArray();
        for (int i = from; i < l.size() && i < upTo; i++) a.add(positionJson(st, l.get(i)));
        JsonObject o = new JsonObject();
        o.add("positions", a);
        o.addProperty("hasNext", l.size() > upTo);
        return ok(o);
    }

    /** Buys the borrowed coin back at the market price; the collateral and the profit or loss go back. */
    private static Resp close(State st, Req r) {
        Position p = position(r);
        if (p == null || !p.status.equals("Open")) return fail("NotFound", "No open position with this id.");
        double price = st.price(p.src, p.dst);
        p.exitPrice = price;
        p.pnl = (p.entryPrice - price) * p.liability;
        add(r.user, p.dst, p.pnl);
        p.status = "Closed";
        p.closedAt = State.now();
        JsonObject o = new JsonObject();
        o.add("position", positionJson(st, p));
        return ok(o);
    }

    private static double minCollateral(State st, Position p) {
        return st.price(p.src, p.dst) * p.liability * MIN_COLLATERAL_RATIO;
    }

    private static Resp collateralOptions(State st, Req r) {
        Position p = position(r);
        if (p == null || !p.status.equals("Open")) return fail("NotFound", "No open position with this id.");
        JsonObject c = new JsonObject();
        c.addProperty("min", minCollateral(st, p));
        c.addProperty("max", p.collateral + balance(r.user, p.dst) - locked(r.user, p.dst));
        JsonObject o = new JsonObject();
        o.add("collateral", c);
        return ok(o);
    }

    private static Resp collateralPredict(State st, Req r) {
        Position p = position(r);
        if (p == null || !p.status.equals("Open")) return fail("NotFound", "No open position with this id.");
        double collateral = p.collateral + r.d("amount", 0);
        double price = st.price(p.src, p.dst);
        JsonObject o = new JsonObject();
        o.addProperty("collateral", collateral);
        o.addProperty("liquidationPrice", p.entryPrice + collateral / p.liability);
        o.addProperty("marginRatio", State.fmt(price <= 0 ? 0 : (collateral + p.entryPrice * p.liability) / (price * p.liability)));
        return ok(o);
    }

    /** A signed amount: positive adds free margin balance to the collateral, negative frees some. */
    private static Resp editCollateral(State st, Req r) {
        Position p = position(r);
        if (p == null || !p.status.equals("Open")) return fail("NotFound", "No open position with this id.");
        double amount = r.d("amount", 0);
        double collateral = p.collateral + amount;
        if (amount > 0 && balance(r.user, p.dst) - locked(r.user, p.dst) < amount) return fail("InsufficientBalance", "The margin wallet cannot cover the collateral.");
        if (collateral < minCollateral(st, p)) return fail("CollateralTooLow", "The collateral would fall below the minimum.");
        p.collateral = collateral;
        JsonObject o = new JsonObject();
        o.add("position", positionJson(st, p));
        return ok(o);
    }

    static JsonObject walletJson(State st, State.User u, String currency) {
        JsonObject j = new JsonObject();
        double b = balance(u, currency);
        j.addProperty("currency", currency);
        j.addProperty("balance", b);
        j.addProperty("activeBalance", b - locked(u, currency));
        j.addProperty("blockedBalance", locked(u, currency));
        j.addProperty("rialBalance", st.rlsValue(currency, b));
        j.addProperty("type", "margin");
        return j;
    }

    /** The user's margin wallets (/users/wallets/list with type margin). */
    static Resp wallets(State st, Req r) {
        sweep(st);
        JsonArray a = new JsonArray();
        for (String c : new String[]{"rls", "usdt"}) a.add(walletJson(st, r.user, c));
        JsonObject o = new JsonObject();
        o.add("wallets", a);
        return ok(o);
    }

    static void toMargin(State st, State.User u, String currency, double amount) {
        st.move(u, currency, -amount, "transfer", "Transfer to the margin wallet", 0);
        add(u, currency, amount);
    }

    /** Moves a balance between the spot wallet ("spot") and the margin wallet ("margin") of a currency. */
    private static Resp transfer(State st, Req r) {
        String currency = r.p("currency", "").toLowerCase().replace("irt", "rls");
        double amount = r.d("amount", 0);
        String src = r.p("src", "spot");
        String dst = r.p("dst", "margin");
        if (amount <= 0) return fail("InvalidAmount", "The amount must be positive.");
        if (!currency.equals("rls") && !currency.equals("usdt")) return fail("InvalidCurrency", "Only rls and usdt go to the margin wallet.");
        State.Wallet spot = st.wallet(r.user, currency);
        if (src.equals("spot") && dst.equals("margin")) {
            if (spot.active() < amount) return fail("InsufficientBalance", "The spot wallet does not hold this amount.");
            toMargin(st, r.user, currency, amount);
        } else if (src.equals("margin") && dst.equals("spot")) {
            if (balance(r.user, currency) - locked(r.user, currency) < amount) return fail("InsufficientBalance", "The margin wallet does not hold this amount.");
            add(r.user, currency, -amount);
            st.move(r.user, currency, amount, "transfer", "Transfer from the margin wallet", 0);
        } else {
            return fail("InvalidTransfer", "Transfers go between spot and margin.");
        }
        JsonObject spotJson = WalletHandlers.walletJson(st, spot);
        JsonObject marginJson = walletJson(st, r.user, currency);
        JsonObject o = new JsonObject();
        o.add("srcWallet", src.equals("spot") ? spotJson : marginJson);
        o.add("dstWallet", src.equals("spot") ? marginJson : spotJson);
        return ok(o);
    }
}
