/*
 * Part of the stand-in for the exchange's backend server: the earn screens. The margin
 * calculator works a short position out from the request alone: the collateral is the position's
 * value at the entry price (plus any collateral added), the daily position fee of MarginHandlers
 * is charged for each extension day, and the position is liquidated when the collateral is used up.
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
}
