/*
 * Part of the stand-in for the exchange's backend server: the earn screens. The margin
 * calculator works a short position out from the request alone: the collateral is the position's
 * value at the entry price (plus any collateral added), the daily position fee of MarginHandlers
 * is charged for each extension day, and the position is liquidated when the collateral is used up.
 * Prices and amounts are answered in the unit they were sent in (rials for a rial market).
 */
package backend;

import com.google.gson.JsonObject;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class EarnHandlers {

    private EarnHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("POST", "/margin/calculator/pnl", false, EarnHandlers::calcPnl);
        s.add("POST", "/margin/calculator/exit-price", false, EarnHandlers::calcExitPrice);
        s.add("POST", "/margin/calculator/liquidation-price", false, EarnHandlers::calcLiquidation);
        s.add("GET", "/users/discounts/active", true, r -> activeDiscount(st, r));
        s.add("GET", "/users/discounts/history", true, r -> discountHistory(st, r));
        s.add("GET", "/earn/plan", false, r -> stakingPlans(st, false));
        s.add("GET", "/earn/plan/offered", false, r -> stakingPlans(st, true));
        s.add("GET", "/earn/plan/watch/list", true, r -> watchList(st, r));
        s.add("POST", "/earn/plan/watch/add", true, r -> watch(st, r, true));
        s.add("POST", "/earn/plan/watch/remove", true, r -> watch(st, r, false));
        s.add("POST", "/earn/request/create", true, r -> stake(st, r));
        s.add("POST", "/earn/request/cancel", true, r -> cancelStake(st, r));
        s.add("GET", "/earn/request/list", true, r -> stakes(st, r, false));
        s.add("GET", "/earn/subscription", true, r -> stakes(st, r, true));
        s.add("GET", "/earn/balances", true, r -> earnBalances(st, r));
    }

    /** The fee share of the position's value for the extension days asked (0 to 30). */
    private static double feeShare(Req r) {
        return MarginHandlers.POSITION_FEE_RATE * Math.max(0, Math.min(30, r.i("extensionDays", 0)));
    }

    private static Resp calcPnl(Req r) {
        double entry = r.d("entryPrice", 0), exit = r.d("exitPrice", 0), amount = r.d("amount", 0);
        if (entry <= 0 || exit <= 0 || amount <= 0) return fail("InvalidInput", "Prices and amount must be positive.");
        double value = entry * amount;
        double pnl = (entry - exit) * amount - value * feeShare(r);
        JsonObject o = new JsonObject();
        o.addProperty("PNL", State.fmt(State.round(pnl, 8)));
        o.addProperty("PNLPercent", State.fmt(State.round(pnl / value * 100, 2)));
        return ok(o);
    }

    private static Resp calcExitPrice(Req r) {
        double entry = r.d("entryPrice", 0), percent = r.d("PNLPercent", Double.NaN);
        if (entry <= 0 || Double.isNaN(percent)) return fail("InvalidInput", "The entry price and the percent are required.");
        double exit = entry * (1 - percent / 100 - feeShare(r));
        if (exit <= 0) return fail("InvalidInput", "No exit price gives that profit.");
        JsonObject o = new JsonObject();
        o.addProperty("exitPrice", State.fmt(State.round(exit, 8)));
        return ok(o);
    }

    private static Resp calcLiquidation(Req r) {
        double entry = r.d("entryPrice", 0), amount = r.d("amount", 0);
        if (entry <= 0 || amount <= 0) return fail("InvalidInput", "The entry price and amount must be positive.");
        double value = entry * amount;
        double collateral = value + r.d("addedCollateral", 0) - value * feeShare(r);
        JsonObject o = new JsonObject();
        o.addProperty("liquidationPrice", State.fmt(State.round(entry + collateral / amount, 8)));
        return ok(o);
    }

    /** One discount as the app reads it (amounts in rials, dates as the other lists give them). */
    private static JsonObject discount(State.Discount d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("currency", d.currency);
        o.addProperty("percent", d.percent);
        o.addProperty("amount", String.valueOf(d.amount));
        o.addProperty("remainAmount", String.valueOf(d.remain));
        o.addProperty("activationDate", MarketHandlers.iso(d.start));
        o.addProperty("endDate", MarketHandlers.iso(d.end));
        o.addProperty("isActive", d.active());
        return o;
    }

    /** The user's discount in force (the latest granted that is active), or failed with NotFound. */
    private static Resp activeDiscount(State st, Req r) {
        State.Discount found = null;
        for (State.Discount d : st.discounts) if (d.userId == r.user.id && d.active()) found = d;
        if (found == null) return fail(404, "NotFound", "No active discount.");
        JsonObject o = new JsonObject();
        o.add("discount", discount(found));
        return ok(o);
    }

    /** All the user's discounts, newest first, ten a page. */
    private static Resp discountHistory(State st, Req r) {
        int page = Math.max(1, r.i("page", 1)), size = 10;
        java.util.List<State.Discount> mine = new java.util.ArrayList<>();
        for (State.Discount d : st.discounts) if (d.userId == r.user.id) mine.add(0, d);
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (int k = (page - 1) * size; k < Math.min(mine.size(), page * size); k++) a.add(discount(mine.get(k)));
        JsonObject o = new JsonObject();
        o.add("discounts", a);
        o.addProperty("hasNext", mine.size() > page * size);
        return ok(o);
    }

    private static JsonObject stakingPlan(State.StakingPlan p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("currency", p.currency);
        o.addProperty("status", p.filled < p.capacity ? "open" : "filled");
        o.addProperty("totalCapacity", State.fmt(p.capacity));
        o.addProperty("filledCapacity", State.fmt(p.filled));
        o.addProperty("estimatedAPR", p.apr);
        o.addProperty("minStakingAmount", State.fmt(p.minAmount));
        o.addProperty("stakingPrecision", "0.0001");
        o.addProperty("isExtendable", p.extendable);
        o.addProperty("stakingPeriod", p.periodDays);
        o.addProperty("unstakePeriod", 1);
        o.addProperty("requestPeriod", 1);
        o.addProperty("rewardAnnouncementPeriod", 1);
        o.addProperty("openedAt", MarketHandlers.iso(p.openedAt));
        o.addProperty("stakedAt", MarketHandlers.iso(p.openedAt + 86400000L));
        return o;
    }

    /** Every staking plan; offered: only the open ones, highest APR first (at most five). */
    private static Resp stakingPlans(State st, boolean offered) {
        java.util.List<State.StakingPlan> list = new java.util.ArrayList<>(st.stakingPlans);
        if (offered) {
            list.removeIf(p -> p.filled >= p.capacity);
            list.sort((a, b) -> Double.compare(b.apr, a.apr));
            list = list.subList(0, Math.min(5, list.size()));
        }
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (State.StakingPlan p : list) a.add(stakingPlan(p));
        JsonObject o = new JsonObject();
        o.add("result", a);
        return ok(o);
    }

    private static Resp watchList(State st, Req r) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (int id : st.stakingWatch.getOrDefault(r.user.id, new java.util.ArrayList<>())) a.add(id);
        JsonObject o = new JsonObject();
        o.add("result", a);
        return ok(o);
    }

    /** Adds or removes a plan on the user's watch list; an unknown plan is refused. */
    private static Resp watch(State st, Req r, boolean add) {
        int id = r.i("planId", 0);
        if (st.stakingPlans.stream().noneMatch(p -> p.id == id)) return fail(404, "NotFound", "No such plan.");
        java.util.List<Integer> ids = st.stakingWatch.computeIfAbsent(r.user.id, k -> new java.util.ArrayList<>());
        ids.remove(Integer.valueOf(id));
        if (add) ids.add(id);
        JsonObject o = new JsonObject();
        o.add("result", new com.google.gson.JsonArray());
        return ok(o);
    }

    private static State.StakingPlan plan(State st, int id) {
        for (State.StakingPlan p : st.stakingPlans) if (p.id == id) return p;
        return null;
    }

    private static JsonObject planRequest(State.Stake k, double amount) {
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("planId", k.planId);
        o.addProperty("type", "staking");
        o.addProperty("amount", State.fmt(amount));
        return o;
    }

    /** Stakes amount in an open plan: at least its minimum, within its free capacity and the wallet's free balance, which it moves out of the wallet. */
    private static Resp stake(State st, Req r) {
        State.StakingPlan p = plan(st, r.i("planId", 0));
        double amount = r.d("amount", 0);
        if (p == null) return fail(404, "NotFound", "No such plan.");
        if (p.filled >= p.capacity) return fail("PlanIsFull", "The plan is full.");
        if (amount < p.minAmount || amount <= 0) return fail("SmallAmount", "The amount is below the plan's minimum.");
        if (amount > p.capacity - p.filled) return fail("OverCapacity", "The amount is over the plan's free capacity.");
        State.Wallet w = st.wallet(r.user, p.currency);
        if (w.active() < amount) return fail("InsufficientBalance", "Not enough balance.");
        w.balance -= amount;
        p.filled += amount;
        State.Stake k = new State.Stake();
        k.id = st.id();
        k.userId = r.user.id;
        k.planId = p.id;
        k.amount = amount;
        st.stakes.add(k);
        JsonObject o = new JsonObject();
        o.add("result", planRequest(k, amount));
        return ok(o);
    }

    /** Takes amount (all when absent) of the user's stake userPlanId back: returns it to the wallet and frees the plan's capacity. */
    private static Resp cancelStake(State st, Req r) {
        int id = r.i("userPlanId", 0);
        State.Stake k = null;
        for (State.Stake s : st.stakes) if (s.id == id && s.userId == r.user.id && !s.cancelled) k = s;
        // The plans screen knows a subscription by its plan: userPlanId may be the plan's id.
        if (k == null) for (State.Stake s : st.stakes) if (s.planId == id && s.userId == r.user.id && !s.cancelled) k = s;
        if (k == null) return fail(404, "NotFound", "No such stake.");
        double amount = r.d("amount", k.amount);
        if (amount <= 0 || amount > k.amount) return fail("InvalidAmount", "The amount is over the stake.");
        State.StakingPlan p = plan(st, k.planId);
        st.wallet(r.user, p.currency).balance += amount;
        p.filled -= amount;
        k.amount -= amount;
        k.cancelled = k.amount <= 0;
        JsonObject o = new JsonObject();
        o.add("result", planRequest(k, amount));
        return ok(o);
    }

    /** The user's live stakes: as requests (before the plan's staking start) or as subscriptions (all, with their period). */
    private static Resp stakes(State st, Req r, boolean subscriptions) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (State.Stake k : st.stakes) {
            if (k.userId != r.user.id || k.cancelled) continue;
            State.StakingPlan p = plan(st, k.planId);
            long start = p.openedAt + 86400000L, now = System.currentTimeMillis();
            // The reward of the whole period at the plan's APR: announced once staking starts, received at the period's end.
            double reward = State.round(k.amount * p.apr / 100 * p.periodDays / 365, 8);
            if (!subscriptions) {
                if (System.currentTimeMillis() < start) a.add(planRequest(k, k.amount));
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("planId", p.id);
            o.addProperty("currency", p.currency);
            o.addProperty("status", System.currentTimeMillis() < start ? "requested" : "staked");
            o.addProperty("startedAt", MarketHandlers.iso(start));
            o.addProperty("endedAt", MarketHandlers.iso(start + p.periodDays * 86400000L));
            // A running subscription has no end yet: the app lists those with an empty endedAt as current.
            if (System.currentTimeMillis() < start + p.periodDays * 86400000L) o.addProperty("endedAt", "");
            o.addProperty("releasedAt", MarketHandlers.iso(start + (p.periodDays + 1) * 86400000L));
            o.addProperty("amount", k.amount);
            o.addProperty("receivedReward", now >= start + p.periodDays * 86400000L ? reward : 0);
            o.addProperty("releasedAmount", now >= start + (p.periodDays + 1) * 86400000L ? k.amount : 0);
            o.addProperty("announcedReward", now >= start ? reward : 0);
            o.addProperty("extendedAmount", 0);
            o.addProperty("extendedPlanId", 0);
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("result", a);
        return ok(o);
    }

    /**
     * The user's earn balances by coin (the wallet tab's Nobifi page): the staking part sums the
     * user's live stakes, valued in rials at the current prices. Pools and farming keep no
     * balances in this state, so those parts are absent.
     */
    private static Resp earnBalances(State st, Req r) {
        java.util.Map<String, Double> staked = new java.util.TreeMap<>();
        for (State.Stake k : st.stakes) {
            if (k.userId != r.user.id || k.cancelled) continue;
            staked.merge(plan(st, k.planId).currency, k.amount, Double::sum);
        }
        JsonObject balances = new JsonObject();
        for (java.util.Map.Entry<String, Double> e : staked.entrySet()) {
            JsonObject part = new JsonObject();
            part.addProperty("balance", State.fmt(e.getValue()));
            part.addProperty("rialBalance", st.rlsValue(e.getKey(), e.getValue()));
            part.addProperty("rialBalanceSell", st.rlsValue(e.getKey(), e.getValue()));
            JsonObject asset = new JsonObject();
            asset.add("staking", part);
            balances.add(e.getKey(), asset);
        }
        JsonObject o = new JsonObject();
        o.add("balances", balances);
        return ok(o);
    }
}
