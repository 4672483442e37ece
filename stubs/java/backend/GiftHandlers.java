/*
 * Part of the stand-in for the exchange's backend server: gift cards. Creating a gift blocks the
 * amount and opens a withdrawal that is confirmed with a one-time code; redeeming credits the
 * receiver (an internal gift) or hands out an lnurlw invoice (a Lightning gift).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class GiftHandlers {

    private GiftHandlers() {
    }

    static void register(BackendServer s, State st) {
        s.add("POST", "/gift/create-gift", true, r -> create(st, r, 1));
        s.add("POST", "/gift/create-gift-batch", true, r -> createBatch(st, r));
        s.add("POST", "/gift/confirm-gift-batch", true, r -> confirm(st, r));
        s.add("POST", "/gift/resend-gift-otp", true, r -> {
            State.Gift g = byCode(st, r.p("redeem_code"));
            if (g == null) return fail("InvalidRedeemCode", "No such gift.");
            if (g.receiverMobile == null) return fail("NoMobile", "The gift has no receiver mobile.");
            g.otp = st.sendOtp(g.receiverMobile, "gift");
            return ok();
        });
        s.add("POST", "/gift/redeem", true, r -> redeem(st, r, false));
        // a guest may look a gift up and redeem it to Lightning (the app's only caller of that path)
        s.add("POST", "/gift/redeem-lightning", false, r -> redeem(st, r, true));
        s.add("GET", "/gift/user-gifts", true, r -> history(st, r));
        s.add("GET", "/gift/{redeem-code}", false, r -> {
            State.Gift g = byCode(st, r.var("redeem-code"));
            if (g == null) return fail("InvalidRedeemCode", "No such gift.");
            if (!g.status.equals("Sent")) return fail("AlreadyRedeemedOrCanceled", "The gift is no longer available.");
            // a gift for a mobile: its code goes out as the receiver opens it
            if (g.receiverMobile != null) g.otp = st.sendOtp(g.receiverMobile, "gift");
            JsonObject o = new JsonObject();
            o.addProperty("redeem_code", g.redeemCode);
            o.addProperty("currency", g.currency);
            o.addProperty("amount", State.fmt(g.amount));
            o.addProperty("card_design", g.type);
            o.addProperty("sentence", g.sentence);
            o.addProperty("internal", "internal".equals(g.redeemType));
            o.addProperty("mobile_provided", g.receiverMobile != null);
            return ok(o);
        });
    }

    static State.Gift byCode(State st, String code) {
        for (State.Gift g : st.gifts) if (g.redeemCode.equalsIgnoreCase(code == null ? "" : code)) return g;
        return null;
    }

    /**
     * A gift's smallest amount, as the app's amount step reads it from the stored /v2/options
     * (`coins`): the smallest withdrawMin of the coin's networks (MarketHandlers.networkJson); 0 for
     * rials, which have no entry there.
     */
    static double giftMin(State st, String currency) {
        State.Coin c = st.coins.get(currency);
        double min = c == null ? 0 : Double.MAX_VALUE;
        if (c != null) for (String n : c.networks) min = Math.min(min, MarketHandlers.withdrawFee(c, n) * 2);
        return min;
    }

    /** Creates `count` gifts of the same amount and a withdrawal for their total (fee included). */
    private static Resp create(State st, Req r, int count) {
        return issue(st, r, count, true);
    }

    /**
     * A batch: "number " (the app's field name ends in a space) rial gifts sharing total_amount
     * (rials) of gift_type; confirmed with the SMS code alone (the app sends no 2FA code). The
     * sender reads the gifts' codes and passwords in the confirm answer.
     */
    private static Resp createBatch(State st, Req r) {
        int count = Math.max(1, r.i("number ", r.i("number", 1)));
        r.params.put("currency", "rls");
        r.params.put("amount", State.fmt(r.d("total_amount", 0) / count));
        // rial gifts are credited to the redeemer's wallet; each gets its own password (below)
        r.params.put("redeem_type", "internal");
        return issue(st, r, count, false);
    }

    private static Resp issue(State st, Req r, int count, boolean totp) {
        State.User u = r.user;
        if (u.tfa && totp) {
            String code = r.header("X-TOTP");
            if (code == null || !AuthHandlers.totpMatches(u.tfaSecret, code)) return fail("InvalidOTP", "The two-factor code is not valid.");
        }
        if (u.level < 44 && !u.flag("withdrawEligible")) return fail("UserLevelRestriction", "Verify your account first.");
        String cur = r.p("currency", "").toLowerCase().replace("irt", "rls");
        if (!st.currencies().contains(cur)) return fail("InvalidCurrency", "No such currency.");
        double amount = r.d("amount", 0);
        if (amount <= 0) return fail("InvalidAmount", "The amount is not valid.");
        if (amount < giftMin(st, cur)) return fail("InvalidAmount", "The amount is below the gift minimum.");
        String type = r.p("gift_type", r.p("card_design", "digital"));
        double fee = type.contains("physical") ? (cur.equals("rls") ? 1000000 : 0) : 0;
        double cost = amount * count + fee;
        // the same order again while it is unconfirmed (the confirm screen's resend, a retried
        // batch): a new code is sent for it and it is answered as it stands
        String order = count + " " + new java.util.TreeMap<>(r.params);
        for (State.Withdraw old : st.withdraws) {
            if (old.userId == u.id && old.giftCode != null && old.status.equals("New") && order.equals(old.giftOrder)) {
                old.otp = st.sendOtp(State.otpTarget(u), "withdraw");
                return created(old);
            }
        }
        // another order: the code sent below replaces the one of a gift order still unconfirmed, which is cancelled
        for (State.Withdraw old : st.withdraws) if (old.userId == u.id && old.giftCode != null) WalletHandlers.cancelWithdraw(st, u, old);
        State.Wallet w = st.wallet(u, cur);
        if (w.active() + 1e-12 < cost) return fail("InsufficientBalance", "Not enough balance.");
        State.Withdraw x = new State.Withdraw();
        x.id = st.id();
        x.userId = u.id;
        x.walletId = w.id;
        x.currency = cur;
        x.amount = cost;
        x.fee = fee;
        x.network = "GIFT";
        x.status = "New";
        x.createdAt = State.now();
        x.created = System.currentTimeMillis();
        x.address = "gift";
        w.blocked += cost;
        st.withdraws.add(x);
        for (int i = 0; i < count; i++) {
            State.Gift g = new State.Gift();
            g.id = st.id();
            g.senderId = u.id;
            g.redeemCode = Long.toString((long) (st.rnd() * 1e12), 36).toUpperCase() + Integer.toString(g.id, 36).toUpperCase();
            g.currency = cur;
            g.amount = amount;
            g.type = type;
            g.redeemType = r.p("redeem_type", "lightning");
            g.sentence = r.p("gift_sentence", r.p("sentence"));
            g.receiverEmail = r.p("receiver_email", r.p("email", null));
            g.receiverMobile = r.p("receiver_mobile", r.p("mobile", null));
            // the redeem form asks for a password: a gift ordered without one (a batch) gets one
            g.password = r.p("password", State.code(8, st.rnd()));
            g.status = "New";
            g.createdAt = State.now();
            g.batch = Integer.toString(x.id);
            st.gifts.add(g);
        }
        x.giftCode = Integer.toString(x.id);
        x.giftOrder = order;
        x.otp = st.sendOtp(State.otpTarget(u), "withdraw");
        return created(x);
    }

    private static Resp created(State.Withdraw x) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "created");
        o.addProperty("gift_withdraw_id", x.id);
        o.addProperty("batch_id", x.id);
        o.addProperty("cost", State.fmt(x.fee)); // the app shows it as the shipping cost (rials)
        return ok(o);
    }

    /** Confirms a gift withdrawal with its code: the amount leaves the sender and the gifts go out. */
    static Resp confirm(State st, Req r) {
        State.Withdraw x = WalletHandlers.find(st, r.user, r.i("withdraw", r.i("gift_withdraw_id", r.i("batch_id", -1))));
        if (x == null || x.giftCode == null) return fail(404, "NotFound", "No such gift withdrawal.");
        if (!x.status.equals("New")) return fail("AlreadyConfirmed", "This gift is already confirmed.");
        if (!st.checkOtp(State.otpTarget(r.user), "withdraw", r.p("otp"))) return fail("InvalidOTP", "The code is not valid.");
        State.Wallet w = st.walletById(r.user, x.walletId);
        w.blocked = Math.max(0, w.blocked - x.amount);
        st.move(r.user, x.currency, -x.amount, "Gift", "Gift card", x.fee);
        x.status = "Done";
        JsonArray codes = new JsonArray();
        JsonArray passwords = new JsonArray();
        for (State.Gift g : st.gifts) {
            if (!x.giftCode.equals(g.batch)) continue;
            g.status = "Sent";
            codes.add(g.redeemCode);
            passwords.add(g.password);
            State.User to = st.findUser(g.receiverEmail != null ? g.receiverEmail : g.receiverMobile);
            if (to != null) st.notify(to, "You received a gift card: " + g.redeemCode);
        }
        JsonObject o = new JsonObject();
        o.add("withdraw", WalletHandlers.withdrawJson(x));
        o.add("redeem_codes", codes);
        o.add("redeem_passwords", passwords);
        return ok(o);
    }

    private static Resp redeem(State st, Req r, boolean lightning) {
        String captcha = AuthHandlers.checkCaptcha(st, r);
        if (captcha != null) return fail(captcha, "The captcha was not answered correctly.");
        State.Gift g = byCode(st, r.p("redeem_code"));
        if (g == null) return fail("InvalidRedeemCode", "No such gift.");
        if (!g.status.equals("Sent")) return fail("AlreadyRedeemedOrCanceled", "The gift is no longer available.");
        if (g.password != null && !g.password.isEmpty() && !g.password.equals(r.p("password"))) {
            return fail("InvalidPassword", "The gift password is wrong.");
        }
        if (g.receiverMobile != null && g.otp != null && !st.checkOtp(g.receiverMobile, "gift", r.p("otp"))) {
            return fail("InvalidOTP", "The code is not valid.");
        }
        JsonObject o = new JsonObject();
        g.status = "Redeemed";
        if (r.user != null) g.redeemerId = r.user.id;
        g.redeemDate = State.now();
        // a Lightning gift is paid out through the lnurlw invoice, an internal one to the wallet
        if (lightning || !"internal".equals(g.redeemType)) {
            o.addProperty("lnUrl", "lnurlw" + Integer.toString(g.id, 36) + g.redeemCode.toLowerCase());
        } else {
            o.addProperty("lnUrl", "");
            st.move(r.user, g.currency, g.amount, "Gift", "Gift card " + g.redeemCode, 0);
        }
        o.addProperty("message", "Gift redeemed");
        o.addProperty("gift_id", g.id);
        return ok(o);
    }

    private static JsonObject giftJson(State.Gift g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("amount", State.fmt(g.amount));
        o.addProperty("currency", g.currency);
        o.addProperty("card_design", g.type);
        o.addProperty("gift_sentence", g.sentence);
        o.addProperty("gift_status", g.status);
        o.addProperty("created_at", g.createdAt);
        o.addProperty("redeem_date", g.redeemDate);
        return o;
    }

    private static Resp history(State st, Req r) {
        JsonArray sent = new JsonArray();
        JsonArray received = new JsonArray();
        for (State.Gift g : st.gifts) {
            // a cancelled order's gifts are left out: the app's history binds nothing for them
            if (g.senderId == r.user.id && !g.status.equals("Canceled")) sent.add(giftJson(g));
            if (g.redeemerId == r.user.id) received.add(giftJson(g));
        }
        JsonObject o = new JsonObject();
        o.add("sent_gift_cards", sent);
        o.add("received_gift_cards", received);
        return ok(o);
    }
}
