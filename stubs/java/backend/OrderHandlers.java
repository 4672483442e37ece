/*
 * Part of the stand-in for the exchange's backend server: placing, listing and cancelling orders,
 * the user's trades, and price alerts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class OrderHandlers {

    private OrderHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("POST", "/market/orders/add", true, r -> add(st, r));
        s.add("POST", "/market/orders/list", true, r -> list(st, r));
        s.add("POST", "/market/orders/update-status", true, r -> updateStatus(st, r));
        s.add("POST", "/market/trades/list", true, r -> trades(st, r));
        s.add("POST", "/v2/price-alerts", true, r -> addAlert(st, r));
        s.add("GET", "/v2/price-alerts", true, r -> alerts(st, r));
        s.add("DELETE", "/v2/price-alerts", true, r -> deleteAlert(st, r));
    }

    /** "limit", "Market", "stop_limit", "StopMarket", ... to the execution names the app shows. */
    static String execution(String s) {
        String e = s == null ? "limit" : s.toLowerCase().replace("_", "").replace("-", "");
        switch (e) {
            case "market":
                return "Market";
            case "stoplimit":
                return "StopLimit";
            case "stopmarket":
                return "StopMarket";
            default:
                return "Limit";
        }
    }

    private static Resp add(State st, Req r) {
        String type = r.p("type", "");
        boolean typeIsSide = type.equalsIgnoreCase("buy") || type.equalsIgnoreCase("sell");
        String side = (typeIsSide ? type : r.p("side", "")).toLowerCase();
        if (!side.equals("buy") && !side.equals("sell")) return fail("InvalidOrderSide", "The order side must be buy or sell.");
        String exec = execution(r.p("execution", typeIsSide ? null : type));
        String src = r.p("srcCurrency", "").toLowerCase();
        String dst = r.p("dstCurrency", "").toLowerCase().replace("irt", "rls");
        double amount = r.d("amount", 0);
        double price = exec.equals("Market") || exec.equals("StopMarket") ? 0 : r.d("price", 0);
        if ((exec.equals("Limit") || exec.equals("StopLimit")) && price <= 0 && r.d("stopLimitPrice", 0) <= 0) {
            return fail("InvalidPrice", "A limit order needs a price.");
        }
        if (exec.equals("StopLimit") && price <= 0) price = r.d("stopLimitPrice", 0);
        double stop = r.d("stopPrice", 0);
        if (exec.startsWith("Stop") && stop <= 0) return fail("InvalidStopPrice", "A stop order needs a stop price.");
        String mode = r.p("mode");
        Object res = st.placeOrder(r.user, src, dst, side, exec, amount, price, stop, r.d("stopLimitPrice", 0), mode);
        if (res instanceof String) return fail((String) res, "The order was not placed: " + res);
        JsonObject o = new JsonObject();
        o.add("order", orderJson((State.Order) res));
        return ok(o);
    }

    static JsonObject orderJson(State.Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("type", o.side);
        j.addProperty("execution", o.execution);
        j.addProperty("srcCurrency", o.src);
        j.addProperty("dstCurrency", o.dst);
        j.addProperty("market", o.src.toUpperCase() + "-" + o.dst.toUpperCase());
        double avg = o.matched > 0 ? o.total / o.matched : o.price;
        j.addProperty("price", State.fmt(o.price > 0 ? o.price : avg));
        j.addProperty("averagePrice", State.fmt(avg));
        j.addProperty("amount", o.amount);
        j.addProperty("matchedAmount", o.matched);
        j.addProperty("unmatchedAmount", State.fmt(State.round(o.left(), 10)));
        j.addProperty("totalPrice", State.fmt(State.round(o.total, 2)));
        j.addProperty("totalOrderPrice", State.fmt(State.round(o.amount * (o.price > 0 ? o.price : avg), 2)));
        j.addProperty("fee", State.fmt(State.round(o.fee, 10)));
        j.addProperty("status", o.status);
        j.addProperty("partial", o.matched > 0 && o.left() > 1e-12);
        if (o.stopPrice > 0) j.addProperty("param1", State.fmt(o.stopPrice));
        if (o.mode != null) j.addProperty("mode", o.mode);
        j.addProperty("created_at", o.createdAt);
        return j;
    }

    private static Resp list(State st, Req r) {
        if (r.p("tradeType", "").equalsIgnoreCase("margin")) return MarginHandlers.orders(st, r);
        String src = r.p("srcCurrency", "").toLowerCase();
        String dst = r.p("dstCurrency", "").toLowerCase().replace("irt", "rls");
        String status = r.p("status", "all").toLowerCase();
        String side = r.p("type", "").toLowerCase();
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("pageSize", 100));
        List<State.Order> found = new ArrayList<>();
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            State.Order o = st.orders.get(i);
            if (o.userId != r.user.id) continue;
            if (!src.isEmpty() && !o.src.equals(src)) continue;
            if (!dst.isEmpty() && !o.dst.equals(dst)) continue;
            if ((side.equals("buy") || side.equals("sell")) && !o.side.equals(side)) continue;
            if ((status.equals("open") || status.equals("active")) && !o.open()) continue;
            if ((status.equals("close") || status.equals("done")) && o.open()) continue;
            if (status.equals("canceled") && !o.status.equals("Canceled")) continue;
            found.add(o);
        }
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) a.add(orderJson(found.get(i)));
        JsonObject o = new JsonObject();
        o.add("orders", a);
        o.addProperty("hasNext", found.size() > page * size);
        return ok(o);
    }

    private static Resp updateStatus(State st, Req r) {
        int id = r.i("order", -1);
        String want = r.p("status", "").toLowerCase();
        for (State.Order o : st.orders) {
            if (o.id != id || o.userId != r.user.id) continue;
            if (!want.equals("canceled")) return fail("InvalidStatus", "Only cancelling is possible.");
            if (!st.cancel(o)) return fail("OrderNotOpen", "The order is no longer open.");
            JsonObject j = new JsonObject();
            j.addProperty("updatedStatus", o.status);
            j.add("order", orderJson(o));
            return ok(j);
        }
        Resp margin = MarginHandlers.cancel(r, id);
        if (margin != null) return margin;
        return fail(404, "NotFound", "No such order.");
    }

    private static Resp trades(State st, Req r) {
        String src = r.p("srcCurrency", "").toLowerCase();
        String dst = r.p("dstCurrency", "").toLowerCase().replace("irt", "rls");
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("pageSize", 30));
        JsonArray a = new JsonArray();
        int skip = (page - 1) * size;
        int matched = 0;
        List<State.Trade> trades = r.p("tradeType", "").equalsIgnoreCase("margin") ? MarginHandlers.TRADES : st.trades;
        for (int i = trades.size() - 1; i >= 0 && a.size() < size; i--) {
            State.Trade t = trades.get(i);
            boolean buyer = t.buyer == r.user.id;
            boolean seller = t.seller == r.user.id;
            if (!buyer && !seller) continue;
            if (!src.isEmpty() && !t.src.equals(src)) continue;
            if (!dst.isEmpty() && !t.dst.equals(dst)) continue;
            for (int k = 0; k < (buyer && seller ? 2 : 1); k++) {
                boolean asBuyer = buyer && k == 0;
                if (matched++ < skip) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("srcCurrency", t.src);
                o.addProperty("dstCurrency", t.dst);
                o.addProperty("market", t.src.toUpperCase() + "-" + t.dst.toUpperCase());
                o.addProperty("type", asBuyer ? "buy" : "sell");
                o.addProperty("price", t.price);
                o.addProperty("amount", t.amount);
                o.addProperty("total", State.round(t.amount * t.price, 2));
                o.addProperty("fee", State.fmt(State.round(asBuyer ? t.buyerFee : t.sellerFee, 10)));
                o.addProperty("timestamp", MarketHandlers.iso(t.time));
                a.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("trades", a);
        return ok(o);
    }

    // ---- price alerts ----

    static JsonObject alertJson(State.Alert a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("createdAt", a.createdAt);
        o.addProperty("market", a.market);
        o.addProperty("type", a.type);
        o.addProperty("direction", a.direction);
        o.addProperty("price", a.price);
        o.addProperty("description", a.description);
        o.addProperty("channel", a.channel);
        o.addProperty("lastAlert", a.lastAlert);
        return o;
    }

    private static Resp addAlert(State st, Req r) {
        String market = r.p("market", "").toUpperCase();
        String[] m = MarketHandlers.symbol(market);
        if (!st.isMarket(m[0], m[1])) return fail("InvalidMarketPair", "No such market.");
        double price = r.d("price", 0);
        if (price <= 0) return fail("InvalidPrice", "The alert needs a price.");
        State.Alert a = new State.Alert();
        a.id = st.id();
        a.userId = r.user.id;
        a.market = market;
        a.type = r.p("type", "price");
        String dir = r.p("direction");
        double now = st.price(m[0], m[1]);
        a.direction = dir != null ? dir : (price >= now ? "+" : "-");
        a.price = price;
        a.description = r.p("description");
        a.channel = r.p("channel", "notif");
        a.createdAt = State.now();
        st.alerts.add(a);
        JsonObject o = new JsonObject();
        o.add("alert", alertJson(a));
        return ok(o);
    }

    /** Lists the user's alerts; alerts the price has reached are stamped and notified first. */
    private static Resp alerts(State st, Req r) {
        JsonArray a = new JsonArray();
        for (State.Alert al : st.alerts) {
            if (al.userId != r.user.id) continue;
            String[] m = MarketHandlers.symbol(al.market);
            double now = st.price(m[0], m[1]);
            boolean up = al.direction.startsWith("+") || al.direction.equalsIgnoreCase("up");
            if (al.lastAlert == null && (up ? now >= al.price : now <= al.price)) {
                al.lastAlert = State.now();
                st.notify(r.user, "Price alert: " + al.market + " reached " + State.fmt(al.price));
            }
            a.add(alertJson(al));
        }
        JsonObject o = new JsonObject();
        o.add("alerts", a);
        return ok(o);
    }

    private static Resp deleteAlert(State st, Req r) {
        String id = r.p("delete_item", "");
        for (State.Alert a : st.alerts) {
            if (a.userId == r.user.id && Long.toString(a.id).equals(id)) {
                st.alerts.remove(a);
                return ok();
            }
        }
        return fail(404, "NotFound", "No such alert.");
    }
}
