/*
 * Part of the stand-in for the exchange's backend server: the liquidity pools. A pool takes
 * delegations of one coin up to its capacity for one period; joining moves the amount out of the
 * user's wallet into the pool, a withdraw (revoke) request takes it off the delegation at once and
 * pays it back to the wallet when the pool's period ends. Users may ask to be told when a full pool has room again (alerts).
 * Pools are added by the test-facing call addPool.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public final class PoolHandlers {

    private static final long DAY = 86400000L;

    private static final class Pool {
        int id;
        String currency;
        double capacity, filled, min, max, apr;
        int periodDays;
        long start;
        final List<Integer> alerts = new ArrayList<>();

        long end() {
            return start + periodDays * DAY;
        }
    }

    private static final class Delegation {
        int id, userId, poolId;
        double balance, revoking;
        long createdAt;
        Long closedAt;
    }

    private static final class Revoke {
        int id, userId, delegationId;
        double amount;
        long createdAt;
        String status = "new";
    }

    /** One delegation change: a join or increase (positive) or a revoke (negative). */
    private static final class Txn {
        int delegationId;
        double amount;
        long at;
    }

    private static final class Pools {
        final State st;
        final List<Pool> pools = new ArrayList<>();
        final List<Delegation> delegations = new ArrayList<>();
        final List<Revoke> revokes = new ArrayList<>();
        final List<Txn> txns = new ArrayList<>();

        Pools(State st) {
            this.st = st;
        }
    }

    private static final Map<BackendServer, Pools> SERVERS = new WeakHashMap<>();

    private PoolHandlers() {
    }

    static void register(BackendServer s, State st) {
        Pools p = new Pools(st);
        synchronized (SERVERS) {
            SERVERS.put(s, p);
        }
        s.add("GET", "/liquidity/pools", false, r -> pools(p, r));
        s.add("POST", "/liquidity/pools/{id}/set-alert", true, r -> alert(p, r, true));
        s.add("POST", "/liquidity/pools/{id}/unset-alert", true, r -> alert(p, r, false));
        s.add("POST", "/liquidity/pools/{id}/delegate", true, r -> delegate(p, r));
        s.add("GET", "/liquidity/user-delegations", true, r -> delegations(p, r));
        s.add("POST", "/liquidity/user-delegations/{id}/revoke", true, r -> revoke(p, r));
        s.add("GET", "/liquidity/delegation-revoke-requests", true, r -> revokes(p, r));
        s.add("GET", "/liquidity/user-delegations/{id}/transactions", true, r -> transactions(p, r));
        s.add("GET", "/liquidity/user-delegations/{id}/calendar", true, r -> calendar(p, r));
        s.add("GET", "/liquidity/user-delegations/transactions", true, r -> history(p, r));
        s.add("GET", "/liquidity/delegation-profits", true, r -> profits(p, r));
    }

    /** Test-facing: opens a pool of currency (lower case) for days from now -> its id. */
    public static int addPool(BackendServer s, String currency, double capacity, double min, double max, double apr, int days) {
        Pools p;
        synchronized (SERVERS) {
            p = SERVERS.get(s);
        }
        synchronized (p.st) {
            // Only a coin of this server's (the currencies its options list, with their markets) has a pool.
            if (!p.st.coins.containsKey(currency)) throw new IllegalArgumentException("No such coin: " + currency);
            Pool pool = new Pool();
            pool.id = p.st.id();
            pool.currency = currency;
            pool.capacity = capacity;
            pool.min = min;
            pool.max = max;
            pool.apr = apr;
            pool.periodDays = days;
            pool.start = System.currentTimeMillis();
            p.pools.add(pool);
            return pool.id;
        }
    }

    /** Test-facing: other members' delegations take amount of the pool's capacity. */
    public static void fill(BackendServer s, int poolId, double amount) {
        Pools p;
        synchronized (SERVERS) {
            p = SERVERS.get(s);
        }
        synchronized (p.st) {
            pool(p, poolId).filled += amount;
        }
    }

    /** Test-facing: the periods of the pools the user has joined have ended (each started a period ago). */
    public static void endPeriods(BackendServer s, String email) {
        Pools p;
        synchronized (SERVERS) {
            p = SERVERS.get(s);
        }
        synchronized (p.st) {
            State.User u = p.st.findUser(email);
            for (Pool x : p.pools) if (p.delegations.stream().anyMatch(d -> d.userId == u.id && d.poolId == x.id)) x.start -= x.periodDays * DAY;
        }
    }

    /** Settles the revoke requests of pools whose period has ended: their amounts go back to the wallets. */
    private static void settle(Pools p) {
        long now = System.currentTimeMillis();
        for (Revoke v : p.revokes) {
            if (!v.status.equals("new")) continue;
            Delegation d = delegation(p, v.delegationId);
            Pool pool = pool(p, d.poolId);
            if (now < pool.end()) continue;
            p.st.wallet(user(p, v.userId), pool.currency).balance += v.amount;
            d.revoking -= v.amount;
            v.status = "paid";
        }
    }

    private static State.User user(Pools p, int id) {
        for (State.User u : p.st.users) if (u.id == id) return u;
        return null;
    }

    private static Pool pool(Pools p, int id) {
        for (Pool x : p.pools) if (x.id == id) return x;
        return null;
    }

    private static Delegation delegation(Pools p, int id) {
        for (Delegation d : p.delegations) if (d.id == id) return d;
        return null;
    }

    private static Delegation delegationOf(Pools p, State.User u, Pool pool) {
        for (Delegation d : p.delegations) if (d.userId == u.id && d.poolId == pool.id && d.closedAt == null) return d;
        return null;
    }

    private static JsonObject poolJson(Pool x) {
        JsonObject o = new JsonObject();
        o.addProperty("id", x.id);
        o.addProperty("capacity", x.capacity);
        o.addProperty("filledCapacity", x.filled);
        o.addProperty("availableBalance", x.capacity - x.filled);
        o.addProperty("APR", x.apr);
        o.addProperty("currentProfit", State.round(x.filled * x.apr / 100 * x.periodDays / 365, 8));
        o.addProperty("profitPeriod", x.periodDays);
        o.addProperty("startDate", MarketHandlers.iso(x.start));
        o.addProperty("endDate", MarketHandlers.iso(x.end()));
        o.addProperty("profitDate", MarketHandlers.iso(x.end() + DAY));
        return o;
    }

    /** The pools keyed by currency: status active (period running) or all; alert and delegation flags for a signed-in caller. */
    private static Resp pools(Pools p, Req r) {
        boolean all = "all".equals(r.p("status"));
        JsonObject map = new JsonObject();
        for (Pool x : p.pools) {
            if (!all && System.currentTimeMillis() >= x.end()) continue;
            JsonObject o = poolJson(x);
            o.addProperty("minDelegation", x.min);
            o.addProperty("maxDelegation", x.max);
            o.addProperty("hasActiveAlert", r.user != null && x.alerts.contains(r.user.id));
            o.addProperty("hasDelegate", r.user != null && delegationOf(p, r.user, x) != null);
            map.add(x.currency, o);
        }
        JsonObject o = new JsonObject();
        o.add("pools", map);
        return ok(o);
    }

    private static Resp alert(Pools p, Req r, boolean set) {
        Pool x = pool(p, Integer.parseInt(r.var("id")));
        if (x == null) return fail(404, "NotFound", "No such pool.");
        if (set && x.alerts.contains(r.user.id)) return fail("AlertExists", "An alert is already set for this pool.");
        if (!set && !x.alerts.contains(r.user.id)) return fail("NotFound", "No alert is set for this pool.");
        x.alerts.remove(Integer.valueOf(r.user.id));
        if (set) x.alerts.add(r.user.id);
        return ok();
    }

    /** A delegation's profit of its pool's period, in the coin: the delegated amount times the APR over the period. */
    private static double profit(Pool x, Delegation d) {
        return State.round((d.balance + d.revoking) * x.apr / 100 * x.periodDays / 365, 8);
    }

    /** A delegation with its pool, whose current profit is the user's own, in rials (the unit the app reads it in). */
    private static JsonObject delegationJson(Pools p, Delegation d) {
        Pool x = pool(p, d.poolId);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        JsonObject pool = poolJson(x);
        pool.addProperty("currentProfit", Math.round(p.st.rlsValue(x.currency, profit(x, d))));
        o.add("pool", pool);
        o.addProperty("balance", d.balance);
        o.addProperty("createdAt", MarketHandlers.iso(d.createdAt));
        if (d.closedAt != null) o.addProperty("closedAt", MarketHandlers.iso(d.closedAt));
        o.addProperty("totalProfit", profit(x, d));
        o.addProperty("currency", x.currency);
        o.addProperty("revokingBalance", d.revoking);
        o.addProperty("minRevoke", x.min);
        return o;
    }

    /** Joins a running pool (or adds to the caller's delegation): within min/max, the free capacity and the wallet's free balance, which it moves into the pool. */
    private static Resp delegate(Pools p, Req r) {
        Pool x = pool(p, Integer.parseInt(r.var("id")));
        double amount = r.d("amount", 0);
        if (x == null) return fail(404, "NotFound", "No such pool.");
        if (System.currentTimeMillis() >= x.end()) return fail("PoolIsClosed", "The pool's period has ended.");
        Delegation d = delegationOf(p, r.user, x);
        double total = amount + (d == null ? 0 : d.balance);
        if (amount <= 0 || total < x.min) return fail("SmallAmount", "The amount is below the pool's minimum.");
        if (total > x.max) return fail("LargeAmount", "The amount is over the pool's maximum.");
        if (amount > x.capacity - x.filled) return fail("OverCapacity", "The amount is over the pool's free capacity.");
        State.Wallet w = p.st.wallet(r.user, x.currency);
        if (w.active() < amount) return fail("InsufficientBalance", "Not enough balance.");
        w.balance -= amount;
        x.filled += amount;
        if (d == null) {
            d = new Delegation();
            d.id = p.st.id();
            d.userId = r.user.id;
            d.poolId = x.id;
            d.createdAt = System.currentTimeMillis();
            p.delegations.add(d);
        }
        d.balance += amount;
        Txn t = new Txn();
        t.delegationId = d.id;
        t.amount = amount;
        t.at = System.currentTimeMillis();
        p.txns.add(t);
        JsonObject o = new JsonObject();
        o.add("userDelegation", delegationJson(p, d));
        return ok(o);
    }

    /** The caller's open delegations (closed with status closed), newest first, pageSize a page from page 1. */
    private static Resp delegations(Pools p, Req r) {
        settle(p);
        boolean closed = "closed".equals(r.p("status"));
        List<Delegation> mine = new ArrayList<>();
        for (Delegation d : p.delegations) if (d.userId == r.user.id && (d.closedAt != null) == closed) mine.add(0, d);
        JsonArray a = new JsonArray();
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pageSize", 15));
        for (int k = (page - 1) * size; k < Math.min(mine.size(), page * size); k++) a.add(delegationJson(p, mine.get(k)));
        JsonObject o = new JsonObject();
        o.add("userDelegations", a);
        o.addProperty("hasNext", mine.size() > page * size);
        return ok(o);
    }

    private static JsonObject revokeJson(Pools p, Revoke v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("currency", pool(p, delegation(p, v.delegationId).poolId).currency);
        o.addProperty("userDelegationId", v.delegationId);
        o.addProperty("amount", v.amount);
        o.addProperty("createdAt", MarketHandlers.iso(v.createdAt));
        o.addProperty("status", v.status);
        return o;
    }

    /** Asks to take amount off the caller's delegation: at least the pool's minimum (or all of it), at most the balance. */
    private static Resp revoke(Pools p, Req r) {
        Delegation d = delegation(p, Integer.parseInt(r.var("id")));
        if (d == null || d.userId != r.user.id || d.closedAt != null) return fail(404, "NotFound", "No such delegation.");
        double amount = r.d("amount", 0);
        Pool x = pool(p, d.poolId);
        if (amount <= 0 || amount > d.balance) return fail("InvalidAmount", "The amount is over the delegation's balance.");
        if (amount < x.min && amount < d.balance) return fail("SmallAmount", "The amount is below the minimum withdrawal.");
        d.balance -= amount;
        d.revoking += amount;
        x.filled -= amount;
        Revoke v = new Revoke();
        v.id = p.st.id();
        v.userId = r.user.id;
        v.delegationId = d.id;
        v.amount = amount;
        v.createdAt = System.currentTimeMillis();
        p.revokes.add(v);
        Txn t = new Txn();
        t.delegationId = d.id;
        t.amount = -amount;
        t.at = v.createdAt;
        p.txns.add(t);
        JsonObject o = new JsonObject();
        o.add("delegationRevokeRequest", revokeJson(p, v));
        return ok(o);
    }

    /** The caller's revoke requests of one status (all when absent), newest first, pageSize a page. */
    private static Resp revokes(Pools p, Req r) {
        settle(p);
        String status = r.p("status");
        List<Revoke> mine = new ArrayList<>();
        for (Revoke v : p.revokes) if (v.userId == r.user.id && (status == null || status.equals(v.status))) mine.add(0, v);
        JsonArray a = new JsonArray();
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pageSize", 15));
        for (int k = (page - 1) * size; k < Math.min(mine.size(), page * size); k++) a.add(revokeJson(p, mine.get(k)));
        JsonObject o = new JsonObject();
        o.add("delegationRevokeRequests", a);
        o.addProperty("hasNext", mine.size() > page * size);
        return ok(o);
    }

    /** The joins, increases and revokes of one of the caller's delegations, newest first. */
    private static Resp transactions(Pools p, Req r) {
        Delegation d = delegation(p, Integer.parseInt(r.var("id")));
        if (d == null || d.userId != r.user.id) return fail(404, "NotFound", "No such delegation.");
        JsonArray a = new JsonArray();
        for (int k = p.txns.size() - 1; k >= 0; k--) {
            Txn t = p.txns.get(k);
            if (t.delegationId != d.id) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userDelegationId", d.id);
            o.addProperty("amount", t.amount);
            o.addProperty("currency", pool(p, d.poolId).currency);
            o.addProperty("createdAt", MarketHandlers.iso(t.at));
            o.addProperty("requestedAt", MarketHandlers.iso(t.at));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("delegationTransactions", a);
        return ok(o);
    }

    /** One of the caller's delegations in its pool's current period: the balance at its start, the period's dates and the changes made in it, oldest first. */
    private static Resp calendar(Pools p, Req r) {
        Delegation d = delegation(p, Integer.parseInt(r.var("id")));
        if (d == null || d.userId != r.user.id) return fail(404, "NotFound", "No such delegation.");
        Pool x = pool(p, d.poolId);
        double moved = 0;
        JsonArray a = new JsonArray();
        for (Txn t : p.txns) {
            if (t.delegationId != d.id || t.at < x.start) continue;
            moved += t.amount;
            JsonObject o = new JsonObject();
            o.addProperty("amount", t.amount);
            o.addProperty("date", MarketHandlers.iso(t.at));
            a.add(o);
        }
        JsonObject balances = new JsonObject();
        balances.addProperty("initial", State.round(d.balance - moved, 8));
        balances.addProperty("current", d.balance);
        JsonObject dates = new JsonObject();
        dates.addProperty("start", MarketHandlers.iso(x.start));
        dates.addProperty("end", MarketHandlers.iso(x.end()));
        dates.addProperty("profit", MarketHandlers.iso(x.end() + DAY));
        JsonObject o = new JsonObject();
        o.add("balances", balances);
        o.add("dates", dates);
        o.add("transactions", a);
        return ok(o);
    }

    /** The caller's joins (positive) and withdrawals (negative) in all pools: coin (currency), kind (isIncrease), dates (yyyy-MM-dd) and order (-createdAt newest first) as asked, a page at a time. */
    private static Resp history(Pools p, Req r) {
        String coin = r.p("currency"), inc = r.p("isIncrease"), from = r.p("fromDate"), to = r.p("toDate");
        List<JsonObject> mine = new ArrayList<>();
        for (Txn t : p.txns) {
            Delegation d = delegation(p, t.delegationId);
            if (d.userId != r.user.id) continue;
            String currency = pool(p, d.poolId).currency, at = MarketHandlers.iso(t.at);
            if (coin != null && !coin.isEmpty() && !currency.equalsIgnoreCase(coin)) continue;
            if (inc != null && !inc.isEmpty() && Boolean.parseBoolean(inc) != t.amount > 0) continue;
            if (from != null && !from.isEmpty() && at.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && at.substring(0, 10).compareTo(to) > 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userDelegationId", d.id);
            o.addProperty("amount", t.amount);
            o.addProperty("currency", currency);
            o.addProperty("createdAt", at);
            o.addProperty("requestedAt", at);
            if ("createdAt".equals(r.p("order"))) mine.add(o); else mine.add(0, o);
        }
        return page(r, mine, "delegationTransactions");
    }

    /** The profits of the caller's delegations in pools whose period has ended (one pool when pool is given): the delegated amount times the APR over the period. */
    private static Resp profits(Pools p, Req r) {
        String only = r.p("pool");
        List<JsonObject> mine = new ArrayList<>();
        for (Delegation d : p.delegations) {
            Pool x = pool(p, d.poolId);
            if (d.userId != r.user.id || System.currentTimeMillis() < x.end()) continue;
            if (only != null && !only.isEmpty() && !only.equals(String.valueOf(x.id))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userDelegationId", d.id);
            o.addProperty("amount", profit(x, d));
            o.addProperty("currency", x.currency);
            o.addProperty("fromDate", MarketHandlers.iso(x.start));
            o.addProperty("toDate", MarketHandlers.iso(x.end()));
            o.addProperty("settledAt", MarketHandlers.iso(x.end() + DAY));
            if ("settledAt".equals(r.p("order"))) mine.add(o); else mine.add(0, o);
        }
        return page(r, mine, "delegationProfits");
    }

    private static Resp page(Req r, List<JsonObject> all, String key) {
        JsonArray a = new JsonArray();
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pageSize", 15));
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) a.add(all.get(k));
        JsonObject o = new JsonObject();
        o.add(key, a);
        o.addProperty("hasNext", all.size() > page * size);
        return ok(o);
    }
}
