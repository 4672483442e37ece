/*
 * Part of the stand-in for the exchange's backend server: wallets and balances, transactions,
 * deposit addresses, card (Shetab) and Lightning deposits, withdrawals, small-balance conversion
 * and the portfolio history.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class WalletHandlers {

    private WalletHandlers() {
    }

    /** Card (Shetab) deposit fee: this share of the amount, kept within MIN and MAX rials. */
    static final double SHETAB_FEE_RATE = 0.0002, SHETAB_FEE_MIN = 0, SHETAB_FEE_MAX = 4000;
    /** Deposit with an id (a bank transfer quoting it, outside the app): this share of the amount is its fee. */
    static final double PIP_FEE_RATE = 0.0002;
    /** Rial withdrawal limits, and its fee: 1% of an amount over 10,000 rials, at most RLS_WITHDRAW_FEE. */
    static final double RLS_WITHDRAW_MIN = 150000, RLS_WITHDRAW_MAX = 5e9, RLS_WITHDRAW_FEE = 4000;
    /** The exchange's own account that deposits with an id go to: bank, owner, account number, IBAN. */
    static final String[] DEPOSIT_ACCOUNT = {"Bank Melli", "Dalrotor Exchange", "0101234567001", "IR170170000000101234567001"};

    static void register(BackendServer s, State st) {
        s.add("POST", "/users/wallets/list", true, r -> list(st, r));
        s.add("POST", "/v2/wallets", true, r -> balances(st, r));
        s.add("POST", "/users/wallets/transactions/list", true, r -> transactions(st, r));
        s.add("*", "/users/transactions-history", true, r -> history(st, r));
        s.add("POST", "/users/wallets/deposits/list", true, r -> depositsAndWithdraws(st, r));
        s.add("POST", "/users/wallets/generate-address", true, r -> generateAddress(st, r));
        s.add("POST", "/users/wallets/invoice/generate", true, r -> invoice(st, r));
        s.add("POST", "/users/wallets/invoice/decode", true, r -> decodeInvoice(st, r));
        s.add("POST", "/users/wallets/deposit/shetab", true, r -> shetab(st, r));
        s.add("GET", "/users/payments/ids-list", true, r -> paymentIds(st, r));
        s.add("POST", "/users/payments/create-id", true, r -> createPaymentId(st, r));
        s.add("*", "/bank/gateway/{id}", false, r -> gateway(st, r));
        s.add("POST", "/users/wallets/withdraw", true, r -> withdraw(st, r));
        s.add("POST", "/users/wallets/withdraw-confirm", true, r -> confirm(st, r));
        s.add("POST", "/users/wallets/withdraw-cancel", true, r -> {
            State.Withdraw w = find(st, r.user, r.i("withdraw", -1));
            if (w == null) return fail(404, "NotFound", "No such withdrawal.");
            if (!cancelWithdraw(st, r.user, w)) return fail("NotCancelable", "This withdrawal can no longer be cancelled.");
            JsonObject o = new JsonObject();
            o.add("withdraw", withdrawJson(w));
            return ok(o);
        });
        s.add("GET", "/withdraws/{withdraw_id}", true, r -> {
            State.Withdraw w = find(st, r.user, Integer.parseInt(r.var("withdraw_id").replaceAll("\\D", "0")));
            if (w == null) return fail(404, "NotFound", "No such withdrawal.");
            JsonObject o = new JsonObject();
            o.add("withdraw", withdrawJson(w));
            return ok(o);
        });
        s.add("POST", "/users/wallets/convert", true, r -> convert(st, r));
        s.add("GET", "/users/portfolio/last-week-daily-profit", true, r -> profits(st, r));
    }

    // ---- wallets ----

    static JsonObject walletJson(State st, State.Wallet w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("currency", w.currency);
        o.addProperty("balance", State.round(w.balance, 10));
        o.addProperty("blockedBalance", State.round(w.blocked, 10));
        o.addProperty("activeBalance", State.round(w.active(), 10));
        double rls = w.currency.equals("rls") ? w.balance : st.rlsValue(w.currency, w.balance);
        o.addProperty("rialBalance", Math.round(rls));
        o.addProperty("rialBalanceSell", Math.round(rls * 0.995));
        if (!w.addresses.isEmpty()) {
            JsonObject di = new JsonObject();
            for (Map.Entry<String, String[]> e : w.addresses.entrySet()) {
                JsonObject a = new JsonObject();
                a.addProperty("address", e.getValue()[0]);
                a.addProperty("tag", e.getValue()[1]);
                di.add(e.getKey(), a);
            }
            o.add("depositInfo", di);
        }
        return o;
    }

    private static Resp list(State st, Req r) {
        if ("margin".equals(r.p("type"))) return MarginHandlers.wallets(st, r);
        JsonArray a = new JsonArray();
        for (String c : st.currencies()) a.add(walletJson(st, st.wallet(r.user, c)));
        JsonObject o = new JsonObject();
        o.add("wallets", a);
        return ok(o);
    }

    /** Balances keyed by currency code (upper case as most readers look them up, lower case too). */
    private static Resp balances(State st, Req r) {
        String cs = r.p("currencies", "");
        List<String> wanted = new ArrayList<>();
        if (cs.isEmpty()) wanted.addAll(st.currencies());
        else for (String c : cs.toLowerCase().split(",")) wanted.add(c.trim().equals("irt") ? "rls" : c.trim());
        JsonObject ws = new JsonObject();
        for (String c : wanted) {
            if (!st.currencies().contains(c)) continue;
            State.Wallet w = st.wallet(r.user, c);
            JsonObject b = new JsonObject();
            b.addProperty("id", w.id);
            b.addProperty("name", c);
            b.addProperty("balance", State.round(w.balance, 10));
            b.addProperty("blocked", State.round(w.blocked, 10));
            ws.add(c.toUpperCase(), b);
            ws.add(c, b);
        }
        JsonObject o = new JsonObject();
        o.add("wallets", ws);
        return ok(o);
    }

    static JsonObject txnJson(State.Txn t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("currency", t.currency);
        o.addProperty("amount", State.round(t.amount, 10));
        o.addProperty("balance", State.round(t.balance, 10));
        o.addProperty("calculatedFee", State.round(t.fee, 10));
        o.addProperty("type", t.type);
        o.addProperty("description", t.description);
        o.addProperty("created_at", t.createdAt);
        return o;
    }

    private static Resp transactions(State st, Req r) {
        int wallet = r.i("wallet", -1);
        State.Wallet w = st.walletById(r.user, wallet);
        JsonArray a = new JsonArray();
        for (int i = st.txns.size() - 1; i >= 0; i--) {
            State.Txn t = st.txns.get(i);
            if (t.userId == r.user.id && (w == null || t.currency.equals(w.currency))) a.add(txnJson(t));
        }
        JsonObject o = new JsonObject();
        o.add("transactions", a);
        return ok(o);
    }

    /** The history names each kind by its Persian label (the app files trade, deposit and withdrawal rows by these). */
    static final Map<String, String> HISTORY_TYPES = Map.of("Buy", "معامله", "Sell", "معامله", "Exchange", "معامله",
            "Deposit", "واریز", "Withdraw", "برداشت", "Convert", "تبدیل", "Gift", "کارت هدیه", "transfer", "انتقال");

    private static Resp history(State st, Req r) {
        int page = Math.max(1, r.i("page", 1));
        // the app asks only for the page and counts 50 rows a page (TransactionsActivity)
        int size = Math.max(1, r.i("pageSize", 50));
        List<State.Txn> mine = new ArrayList<>();
        for (int i = st.txns.size() - 1; i >= 0; i--) if (st.txns.get(i).userId == r.user.id) mine.add(st.txns.get(i));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            JsonObject t = txnJson(mine.get(i));
            t.addProperty("type", HISTORY_TYPES.getOrDefault(mine.get(i).type, mine.get(i).type));
            a.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("transactions", a);
        o.addProperty("hasNext", mine.size() > page * size);
        return ok(o);
    }

    // ---- deposits ----

    static JsonObject depositJson(State.Deposit d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("currency", d.currency);
        o.addProperty("amount", d.amount);
        o.addProperty("address", d.address);
        o.addProperty("txHash", d.txHash);
        o.addProperty("depositType", d.type);
        o.addProperty("confirmed", d.confirmed);
        o.addProperty("confirmations", d.confirmed ? 12 : 0);
        o.addProperty("requiredConfirmations", 12);
        o.addProperty("date", d.createdAt);
        o.addProperty("blockchainUrl", d.currency.equals("rls") ? null : "https://explorer.example/tx/" + d.txHash);
        if (d.invoice != null) o.addProperty("invoice", d.invoice);
        if (d.next != null) o.addProperty("next", d.next);
        return o;
    }

    private static Resp depositsAndWithdraws(State st, Req r) {
        State.Wallet w = st.walletById(r.user, r.i("wallet", -1));
        String cur = w == null ? null : w.currency;
        JsonArray ds = new JsonArray();
        for (int i = st.deposits.size() - 1; i >= 0; i--) {
            State.Deposit d = st.deposits.get(i);
            if (d.userId == r.user.id && (cur == null || d.currency.equals(cur)) && d.next == null && d.invoice == null) ds.add(depositJson(d));
        }
        JsonArray ws = new JsonArray();
        for (int i = st.withdraws.size() - 1; i >= 0; i--) {
            State.Withdraw x = st.withdraws.get(i);
            if (x.userId == r.user.id && (cur == null || x.currency.equals(cur))) ws.add(withdrawJson(x));
        }
        JsonObject o = new JsonObject();
        o.add("deposits", ds);
        o.add("withdraws", ws);
        return ok(o);
    }

    private static Resp generateAddress(State st, Req r) {
        String cur = r.p("currency", "").toLowerCase();
        State.Wallet w = st.walletById(r.user, r.i("wallet", -1));
        if (w == null && !cur.isEmpty() && st.coins.containsKey(cur)) w = st.wallet(r.user, cur);
        if (w == null || !st.coins.containsKey(w.currency)) return fail("InvalidCurrency", "No such wallet.");
        if (r.user.level < 40) return fail("UserLevelRestriction", "Verify your account first.");
        State.Coin c = st.coins.get(w.currency);
        String net = r.p("network", c.networks[0]).toUpperCase();
        if (!java.util.Arrays.asList(c.networks).contains(net)) return fail("InvalidNetwork", "This coin has no such network.");
        // A legacy BTC address is asked for by addressType (without a network) and kept under its own key.
        String key = w.currency.equals("btc") && "legacy".equals(r.p("addressType")) ? "BTC-LEGACY" : net;
        String address = st.depositAddress(w, key);
        JsonObject o = new JsonObject();
        o.addProperty("address", address);
        o.addProperty("tag", w.addresses.get(key)[1]);
        o.addProperty("network", net);
        return ok(o);
    }

    /** A Lightning invoice for a BTC deposit; it is credited when paid (see BackendServer.payInvoice). */
    private static Resp invoice(State st, Req r) {
        State.Wallet w = st.walletById(r.user, r.i("wallet", -1));
        if (w == null) w = st.wallet(r.user, "btc");
        if (!w.currency.equals("btc")) return fail("InvalidCurrency", "Invoices are for BTC only.");
        double amount = r.d("amount", 0) / 1e8; // the app asks in satoshis
        if (amount <= 0) return fail("InvalidAmount", "The amount is not valid.");
        State.Deposit d = issueInvoice(st, r.user, w, amount);
        JsonObject o = new JsonObject();
        o.add("deposit", depositJson(d));
        return ok(o);
    }

    /** A pending Lightning deposit of this amount (BTC) to the user's BTC wallet, with its invoice. */
    static State.Deposit issueInvoice(State st, State.User u, State.Wallet w, double amount) {
        State.Deposit d = new State.Deposit();
        d.id = st.id();
        d.userId = u.id;
        d.currency = "btc";
        d.amount = amount;
        d.network = "BTCLN";
        d.type = "lightningDeposit";
        d.invoice = "lnbc" + Math.round(amount * 1e8) + "n1p" + Integer.toString(d.id, 36) + "x" + Integer.toString(u.id, 36);
        d.address = st.depositAddress(w, "BTCLN");
        d.createdAt = State.now();
        st.deposits.add(d);
        return d;
    }

    static State.Deposit invoiceDeposit(State st, String invoice) {
        for (State.Deposit d : st.deposits) if (invoice != null && invoice.equals(d.invoice)) return d;
        return null;
    }

    private static Resp decodeInvoice(State st, Req r) {
        State.Deposit d = invoiceDeposit(st, r.p("invoice"));
        if (d == null) return fail("InvalidInvoice", "The invoice cannot be read.");
        JsonObject o = new JsonObject();
        o.addProperty("amount", d.amount);
        o.addProperty("address", d.address);
        // The fee a withdrawal over Lightning is charged (see withdraw); what arrives is the amount less it.
        o.addProperty("fee", MarketHandlers.withdrawFee(st.coins.get("btc"), "BTCLN"));
        return ok(o);
    }

    /** Pays a Lightning invoice issued here: the payee's deposit is credited with its amount less the payer's fee. */
    static boolean payInvoice(State st, String invoice, double fee) {
        State.Deposit d = invoiceDeposit(st, invoice);
        if (d == null || d.confirmed) return false;
        d.confirmed = true;
        d.invoice = null;
        d.amount = State.round(d.amount - fee, 8);
        State.User u = st.userById(d.userId);
        st.move(u, "btc", d.amount, "Deposit", "Lightning deposit", 0);
        return true;
    }

    /** A card deposit: the answer carries the gateway address; visiting it completes the payment. */
    private static Resp shetab(State st, Req r) {
        double amount = r.d("amount", 0);
        if (r.user.level < 44 && !r.user.flag("rialDeposit")) return fail("UserLevelRestriction", "Verify your account first.");
        if (amount < 50000) return fail("InvalidAmount", "The amount is below the minimum.");
        if (r.user.cards.isEmpty() || r.user.cards.stream().noneMatch(c -> c.confirmed)) {
            return fail("NoConfirmedCard", "Add a confirmed bank card first.");
        }
        State.Deposit d = new State.Deposit();
        d.id = st.id();
        d.userId = r.user.id;
        d.currency = "rls";
        d.amount = amount;
        d.type = "shetabDeposit";
        d.createdAt = State.now();
        String host = r.header("Host");
        d.next = "http://" + (host == null ? "127.0.0.1" : host) + "/bank/gateway/" + d.id;
        st.deposits.add(d);
        JsonObject o = new JsonObject();
        o.add("deposit", depositJson(d));
        return ok(o);
    }

    private static Resp gateway(State st, Req r) {
        int id = Integer.parseInt(r.var("id").replaceAll("\\D", "0"));
        for (State.Deposit d : st.deposits) {
            if (d.id != id || d.next == null) continue;
            d.next = null;
            d.confirmed = true;
            double fee = Math.max(SHETAB_FEE_MIN, Math.min(SHETAB_FEE_MAX, Math.round(d.amount * SHETAB_FEE_RATE)));
            st.move(st.userById(d.userId), "rls", d.amount - fee, "Deposit", "Card deposit", fee);
            JsonObject o = new JsonObject();
            o.add("deposit", depositJson(d));
            return ok(o);
        }
        return fail(404, "NotFound", "No such payment.");
    }

    static JsonObject paymentJson(State.User u, String iban) {
        State.BankItem account = null;
        for (State.BankItem b : u.accounts) if (iban.equals(b.shaba)) account = b;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.paymentIds.get(iban));
        o.addProperty("accountId", account == null ? 0 : account.id);
        o.addProperty("bank", account == null ? "" : account.bank);
        o.addProperty("iban", iban);
        o.addProperty("destinationBank", DEPOSIT_ACCOUNT[0]);
        o.addProperty("destinationOwnerName", DEPOSIT_ACCOUNT[1]);
        o.addProperty("destinationAccountNumber", DEPOSIT_ACCOUNT[2]);
        o.addProperty("destinationIban", DEPOSIT_ACCOUNT[3]);
        o.addProperty("paymentId", "3010" + u.paymentIds.get(iban));
        return o;
    }

    /** The user's deposit ids, one per confirmed account they were made for. */
    private static Resp paymentIds(State st, Req r) {
        JsonArray a = new JsonArray();
        for (String iban : r.user.paymentIds.keySet()) a.add(paymentJson(r.user, iban));
        JsonObject o = new JsonObject();
        o.add("paymentIds", a);
        return ok(o);
    }

    /** Makes the deposit id of one of the user's confirmed accounts (the same id when asked again). */
    private static Resp createPaymentId(State st, Req r) {
        String iban = r.p("iban", "");
        if (r.user.accounts.stream().noneMatch(b -> b.confirmed && iban.equals(b.shaba))) {
            return fail("InvalidAccount", "Choose one of your confirmed bank accounts.");
        }
        r.user.paymentIds.computeIfAbsent(iban, k -> st.id());
        JsonObject o = new JsonObject();
        o.add("paymentId", paymentJson(r.user, iban));
        return ok(o);
    }

    // ---- withdrawals ----

    static JsonObject withdrawJson(State.Withdraw w) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("createdAt", w.createdAt);
        o.addProperty("status", w.status);
        o.addProperty("amount", w.amount);
        o.addProperty("currency", w.currency);
        o.addProperty("address", w.address);
        o.addProperty("tag", w.tag);
        o.addProperty("noTag", w.noTag);
        o.addProperty("network", w.network);
        o.addProperty("invoice", w.invoice);
        o.addProperty("wallet_id", w.walletId);
        o.addProperty("fee", w.fee);
        o.addProperty("is_cancelable", w.status.equals("New") || w.status.equals("Verified"));
        o.addProperty("blockchain_url", w.status.equals("Done") && !w.currency.equals("rls")
                ? "https://explorer.example/tx/" + Integer.toHexString(w.id * 31) : null);
        return o;
    }

    static State.Withdraw find(State st, State.User u, int id) {
        for (State.Withdraw w : st.withdraws) if (w.id == id && w.userId == u.id) return w;
        return null;
    }

    private static Resp withdraw(State st, Req r) {
        State.User u = r.user;
        if (u.tfa) {
            String code = r.header("X-TOTP");
            if (code == null || !AuthHandlers.totpMatches(u.tfaSecret, code)) return fail("InvalidOTP", "msgInvalid2FA");
        }
        State.Wallet w = st.walletById(u, r.i("wallet", -1));
        if (w == null) return fail("InvalidWallet", "No such wallet.");
        boolean rial = w.currency.equals("rls");
        if (u.level < 44 && !u.flag("withdrawEligible")) return fail("UserLevelRestriction", "Verify your account first.");
        String invoice = r.p("invoice");
        State.Deposit inv = invoice == null || invoice.isEmpty() ? null : invoiceDeposit(st, invoice);
        if (invoice != null && !invoice.isEmpty() && inv == null) return fail("InvalidInvoice", "The invoice cannot be read.");
        double amount = inv != null ? inv.amount : r.d("amount", 0);
        if (amount <= 0) return fail("InvalidAmount", "The amount is not valid.");
        String network = r.p("network", rial ? "SHETAB" : st.coins.get(w.currency).networks[0]).toUpperCase();
        double fee;
        if (rial) {
            fee = Math.min(RLS_WITHDRAW_FEE, amount > 10000 ? amount * 0.01 : 0);
            if (amount < RLS_WITHDRAW_MIN) return fail("msgAmountTooLow", "The amount is below the minimum.");
            if (amount > RLS_WITHDRAW_MAX) return fail("AmountTooHigh", "The amount is above the maximum.");
            String address = r.p("address", "");
            boolean own = false;
            for (State.BankItem b : u.accounts) if (b.confirmed && (Integer.toString(b.id).equals(address) || address.equals(b.shaba))) own = true;
            if (!own) return fail("InvalidAccount", "Choose one of your confirmed bank accounts.");
        } else {
            State.Coin c = st.coins.get(w.currency);
            if (!java.util.Arrays.asList(c.networks).contains(network)) return fail("InvalidNetwork", "This coin has no such network.");
            fee = MarketHandlers.withdrawFee(c, network);
            if (amount < fee * 2) return fail("msgAmountTooLow", "The amount is below the minimum.");
            if (inv == null && r.p("address", "").length() < 20) return fail("InvalidAddress", "The address is not valid.");
        }
        if (w.active() + 1e-12 < amount) return fail("InsufficientBalance", "Not enough balance.");
        double[] lim = AuthHandlers.levelLimits(u.level);
        double[] day = AuthHandlers.withdrawn(st, u, 1);
        double value = st.rlsValue(w.currency, amount);
        if (rial ? day[0] + value > lim[0] : day[1] + value > lim[1]) {
            if (!u.flag("withdrawEligible")) return fail("msgWithdrawLimitReached", "The daily limit is reached.");
        }
        State.Withdraw x = new State.Withdraw();
        x.id = st.id();
        x.userId = u.id;
        x.walletId = w.id;
        x.currency = w.currency;
        x.amount = amount;
        x.fee = fee;
        x.address = inv != null ? inv.address : r.p("address");
        // an empty tag (the app sends "" for a network without memo) is no memo
        x.tag = r.p("tag", null);
        x.noTag = Boolean.parseBoolean(r.p("noTag", "false"));
        x.network = network;
        x.invoice = inv != null ? invoice : null;
        x.status = "New";
        x.createdAt = State.now();
        x.created = System.currentTimeMillis();
        w.blocked += amount;
        st.withdraws.add(x);
        x.otp = st.sendOtp(State.otpTarget(u), "withdraw");
        JsonObject o = new JsonObject();
        o.add("withdraw", withdrawJson(x));
        return ok(o);
    }

    private static Resp confirm(State st, Req r) {
        State.Withdraw w = find(st, r.user, r.i("withdraw", -1));
        if (w == null) return fail(404, "NotFound", "No such withdrawal.");
        if (w.giftCode != null) return GiftHandlers.confirm(st, r);
        if (!w.status.equals("New")) return fail("AlreadyConfirmed", "This withdrawal is already confirmed.");
        if (!st.checkOtp(State.otpTarget(r.user), "withdraw", r.p("otp"))) return fail("InvalidOTP", "The code is not valid.");
        execute(st, r.user, w);
        JsonObject o = new JsonObject();
        o.add("withdraw", withdrawJson(w));
        return ok(o);
    }

    /**
     * Sends a confirmed withdrawal: the balance leaves the wallet; an address or invoice that
     * belongs to a user of this exchange is credited to that user at once.
     */
    static void execute(State st, State.User u, State.Withdraw w) {
        State.Wallet wallet = st.walletById(u, w.walletId);
        wallet.blocked = Math.max(0, wallet.blocked - w.amount);
        st.move(u, w.currency, -w.amount, "Withdraw", "Withdraw to " + w.address, w.fee);
        w.status = "Accepted";
        if (w.invoice != null && payInvoice(st, w.invoice, w.fee)) {
            w.status = "Done";
            return;
        }
        for (State.Wallet other : st.wallets) {
            if (!other.currency.equals(w.currency) || other.userId == u.id) continue;
            String[] a = other.addresses.get(w.network);
            if (a != null && a[0].equals(w.address)) {
                st.creditDeposit(st.userById(other.userId), w.currency, w.amount - w.fee, "internal");
                w.status = "Done";
            }
        }
    }

    static boolean cancelWithdraw(State st, State.User u, State.Withdraw w) {
        if (!w.status.equals("New") && !w.status.equals("Verified")) return false;
        State.Wallet wallet = st.walletById(u, w.walletId);
        if (wallet != null) wallet.blocked = Math.max(0, wallet.blocked - w.amount);
        w.status = "Canceled";
        for (State.Gift g : st.gifts) if (w.giftCode != null && w.giftCode.equals(g.batch)) g.status = "Canceled";
        return true;
    }

    // ---- conversion and portfolio ----

    /** Converts the whole available balance of each listed currency into the destination. */
    private static Resp convert(State st, Req r) {
        String dst = r.p("dstCurrency", "rls").toLowerCase().replace("irt", "rls");
        String srcs = r.p("srcCurrency", "");
        if (srcs.isEmpty()) return fail("InvalidCurrency", "Choose what to convert.");
        int converted = 0;
        for (String src : srcs.toLowerCase().split(",")) {
            src = src.trim();
            if (!st.isMarket(src, dst)) continue;
            State.Wallet w = st.wallet(r.user, src);
            double amount = w.active();
            if (amount <= 0) continue;
            double value = amount * st.price(src, dst) * 0.99;
            st.move(r.user, src, -amount, "Convert", "Convert " + src + " to " + dst, 0);
            st.move(r.user, dst, value, "Convert", "Convert " + src + " to " + dst, 0);
            converted++;
        }
        if (converted == 0) return fail("NothingToConvert", "There is nothing to convert.");
        JsonObject o = new JsonObject();
        o.addProperty("converted", converted);
        return ok(o);
    }

    /** Daily portfolio value and profit over the last 7 (or 30) price steps. */
    private static Resp profits(State st, Req r) {
        int days = "true".equalsIgnoreCase(r.p("monthly")) ? 30 : 7;
        JsonArray a = new JsonArray();
        double prev = -1;
        for (int back = days; back >= 0; back--) {
            double total = 0;
            for (State.Wallet w : st.wallets) {
                if (w.userId != r.user.id) continue;
                total += w.currency.equals("rls") ? w.balance : w.balance * st.pastPrice(w.currency, "rls", back);
            }
            if (prev >= 0) {
                JsonObject o = new JsonObject();
                long day = System.currentTimeMillis() - back * 86400000L;
                o.addProperty("report_date", MarketHandlers.iso(day).substring(0, 10));
                o.addProperty("total_balance", State.fmt(Math.round(total)));
                o.addProperty("total_profit", State.fmt(Math.round(total - prev)));
                o.addProperty("total_profit_percentage", State.fmt(prev == 0 ? 0 : State.round((total - prev) / prev * 100, 2)));
                a.add(o);
            }
            prev = total;
        }
        JsonObject o = new JsonObject();
        o.add("data", a);
        return ok(o);
    }
}
