/*
 * Part of the stand-in for the exchange's backend server: the in-memory state (users, sessions,
 * wallets, markets and the price process, the order book and matching, deposits, withdrawals,
 * tickets, gifts, notifications, ...). Every method is called with the State object locked.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {

    // ---- records ----

    static final class Upload {
        final String name;
        final String filename;
        final byte[] data;

        Upload(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    static final class BankItem {
        int id;
        String number;
        String shaba;
        String bank;
        String owner;
        boolean confirmed;
        String status = "new";
        boolean account;
    }

    static final class User {
        int id;
        String email;
        String mobile;
        String password;
        String username;
        String firstName;
        String lastName;
        String nationalCode;
        String birthday;
        String address;
        String city;
        String province;
        String phone;
        String postalCode;
        int level;
        boolean levelFixed;
        boolean premium;
        boolean tfa;
        String tfaSecret;
        int tfaDevice;
        boolean emergencyLocked;
        String emergencyCode;
        String nationalSerial;
        String referralCode;
        String referredBy;
        String pendingMobile;
        /** Set once the code sent to the old number (step 2 of a mobile change) was confirmed. */
        boolean pendingOldConfirmed;
        String createdAt;
        final Map<String, Boolean> verifications = new LinkedHashMap<>();
        final Map<String, Boolean> pending = new LinkedHashMap<>();
        final Map<String, Boolean> flags = new LinkedHashMap<>();
        final Map<String, String> prefs = new LinkedHashMap<>();
        final List<BankItem> cards = new ArrayList<>();
        final List<BankItem> accounts = new ArrayList<>();
        final Map<String, Integer> featureRequests = new LinkedHashMap<>();
        final List<String> uploads = new ArrayList<>();
        /** Rial deposit ids: the IBAN of the user's account each was made for, to the id. */
        final Map<String, Integer> paymentIds = new LinkedHashMap<>();

        boolean flag(String name) {
            Boolean b = flags.get(name);
            return b != null && b;
        }
    }

    static final class Session {
        String token;
        int userId;
        String device;
        String createdAt;
    }

    static final class LoginAttempt {
        int userId;
        String ip;
        String userAgent;
        String status;
        String createdAt;
    }

    static final class Wallet {
        int id;
        int userId;
        String currency;
        double balance;
        double blocked;
        final Map<String, String[]> addresses = new LinkedHashMap<>();

        double active() {
            return balance - blocked;
        }
    }

    static final class Coin {
        final String code;
        final double usdt;
        final int precision;
        final String[] networks;
        double price;
        /** The seed of the coin's own draws; 0: it draws from the state's sequence. */
        long seed;

        Coin(String code, double usdt, int precision, String... networks) {
            this.code = code;
            this.usdt = usdt;
            this.price = usdt;
            this.precision = precision;
            this.networks = networks;
        }
    }

    static final class Order {
        int id;
        int userId;
        String src;
        String dst;
        String side;
        String execution;
        String status;
        String mode;
        double price;
        double amount;
        double matched;
        double stopPrice;
        double stopLimitPrice;
        double fee;
        double total;
        double blockedLeft;
        int peer;
        String createdAt;

        double left() {
            return amount - matched;
        }

        boolean open() {
            return status.equals("Active") || status.equals("Inactive");
        }
    }

    static final class Trade {
        int id;
        String src;
        String dst;
        String side;
        double price;
        double amount;
        int buyer;
        int seller;
        int buyOrder;
        int sellOrder;
        double buyerFee;
        double sellerFee;
        long time;
        double rls; // its value in rials when it was made (a user's trade)
    }

    static final class Txn {
        int id;
        int userId;
        String currency;
        double amount;
        double balance;
        double fee;
        String type;
        String description;
        String createdAt;
    }

    static final class Deposit {
        int id;
        int userId;
        String currency;
        double amount;
        String address;
        String network;
        String txHash;
        String type;
        boolean confirmed;
        String next;
        String invoice;
        String createdAt;
    }

    static final class Withdraw {
        int id;
        int userId;
        int walletId;
        String currency;
        double amount;
        double fee;
        String address;
        String tag;
        String network;
        String invoice;
        boolean noTag;
        String status;
        String otp;
        String createdAt;
        long created;
        String giftCode;
        String giftOrder; // a gift order's request, to know the same order sent again
    }

    static final class Ticket {
        int id;
        int userId;
        int topicId;
        String content;
        // as the app reads them: sent (waiting for support), resolved (answered), closed
        String state = "sent";
        Integer rating; // null until the user rates the closed ticket
        String ratingNote;
        String createdAt;
        final List<String> files = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int ticketId;
        String actor;
        String content;
        String createdAt;
        String seenAt;
        final List<String> files = new ArrayList<>();
    }

    static final class Notification {
        int id;
        int userId;
        String message;
        boolean read;
        String createdAt;
    }

    static final class Alert {
        long id;
        int userId;
        String market;
        String type;
        String direction;
        double price;
        String description;
        String channel;
        String lastAlert;
        String createdAt;
    }

    static final class Gift {
        int id;
        int senderId;
        String redeemCode;
        String currency;
        double amount;
        String type;
        String redeemType;
        String sentence;
        String receiverEmail;
        String receiverMobile;
        String password;
        String status;
        String otp;
        int redeemerId;
        String redeemDate;
        String createdAt;
        String batch;
    }

    static final class ReferralLink {
        int userId;
        String code;
        int userShare;
        int friendShare;
        int registers;
    }

    /** A staking plan: its coin, period, APR and capacity (in the coin) that users' stakes fill. */
    static final class StakingPlan {
        int id;
        String currency;
        int periodDays;
        double apr;
        double capacity;
        double filled;
        double minAmount;
        boolean extendable;
        long openedAt;
    }

    /** A user's stake in a plan; its amount stays blocked in the user's wallet until cancelled. */
    static final class Stake {
        int id;
        int userId;
        int planId;
        double amount;
        boolean cancelled;
    }

    /** A trading-fee discount granted to a user: percent off fees, up to amount (rials), until end. */
    static final class Discount {
        int id;
        int userId;
        String name;
        String currency;
        int percent;
        long amount;
        long remain;
        long start;
        long end;

        boolean active() {
            long now = System.currentTimeMillis();
            return remain > 0 && start <= now && now < end;
        }
    }

    // ---- the state itself ----

    final List<User> users = new ArrayList<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<LoginAttempt> attempts = new ArrayList<>();
    final List<Wallet> wallets = new ArrayList<>();
    final Map<String, Coin> coins = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Txn> txns = new ArrayList<>();
    final List<Deposit> deposits = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final List<Ticket> tickets = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<Alert> alerts = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<ReferralLink> referralLinks = new ArrayList<>();
    final List<Discount> discounts = new ArrayList<>();
    final List<StakingPlan> stakingPlans = new ArrayList<>();
    final List<Stake> stakes = new ArrayList<>();
    /** Each user's watched staking plan ids. */
    final Map<Integer, List<Integer>> stakingWatch = new LinkedHashMap<>();
    final Map<String, String> captchas = new LinkedHashMap<>();
    /** Exchange-desk quotes: token to {side, src, dst, price, expiry millis}. */
    final Map<String, Object[]> quotes = new LinkedHashMap<>();
    final List<Trade> conversions = new ArrayList<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final List<String> captchaTypes = new ArrayList<>();
    /** "<email or mobile>|<usage>" to the last code sent. */
    final Map<String, String> otps = new LinkedHashMap<>();
    final List<String[]> news = new ArrayList<>();
    final List<Object[]> messages = new ArrayList<>();
    final List<long[]> priceHistory = new ArrayList<>();
    final Map<String, Double> houseTaken = new LinkedHashMap<>();
    final String[] topics = {"Deposit", "Withdrawal", "Trading", "Verification", "Account", "Other"};
    final String[] feedbackCategories = {"Suggestion", "Bug report", "App design", "Other"};
    /** Feedback sent from the app's form: category id, description, name, e-mail, mobile, platform. */
    final List<String[]> feedback = new ArrayList<>();
    /** Features (as the app's feature requests name them) opened to every user; none by default. */
    final java.util.Set<String> featuresForAll = new java.util.LinkedHashSet<>();
    int releaseVersion = 10108111;
    int releaseMinVersion = 10108111;

    private int nextId = 1000;
    private long seed = 0x5DEECE66DL;
    long stepCount;
    /** Rial price of one tether, itself moved by the price process. */
    double usdtRls = 600000;
    final long started = System.currentTimeMillis();

    State() {
        addCoin("btc", 65000, 6, "BTC", "BTCLN", "BSC");
        addCoin("eth", 3200, 5, "ETH", "BSC");
        addCoin("ltc", 85, 3, "LTC", "BSC");
        addCoin("xrp", 0.55, 1, "XRP", "BSC");
        addCoin("bch", 450, 3, "BCH", "BSC");
        addCoin("bnb", 580, 3, "BSC", "BNB");
        addCoin("eos", 0.8, 1, "EOS", "BSC");
        addCoin("doge", 0.15, 0, "DOGE", "BSC");
        addCoin("xlm", 0.11, 0, "XLM");
        addCoin("trx", 0.12, 0, "TRX", "BSC");
        addCoin("ada", 0.45, 1, "ADA", "BSC");
        addCoin("etc", 27, 2, "ETC", "BSC");
        addCoin("link", 14, 2, "ETH", "BSC");
        addCoin("uni", 9, 2, "ETH", "BSC");
        addCoin("dot", 7, 2, "DOT", "BSC");
        addCoin("sol", 150, 3, "SOL");
        addCoin("matic", 0.7, 1, "MATIC", "ETH");
        addCoin("dai", 1, 2, "ETH", "BSC");
        addCoin("usdt", 1, 2, "TRX", "ETH", "BSC");
        // a unit of 1000 SHIB, as the app names it ("1000SHIB"); its own draws leave the others' sequence as it was
        addCoin("shib", 0.025, 0, "ETH", "BSC");
        coins.get("shib").seed = 0x5B1BL;
        captchaTypes.add("django-captcha");
        for (int i = 0; i < 24; i++) step();
    }

    private void addCoin(String code, double usdt, int precision, String... networks) {
        coins.put(code, new Coin(code, usdt, precision, networks));
    }

    int id() {
        return ++nextId;
    }

    /** A deterministic pseudo-random number in [0, 1). */
    double rnd() {
        seed = (seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        return (seed >>> 17) / (double) (1L << 31);
    }

    /** A coin's draw: from its own seed where it has one, else from the state's sequence. */
    double rnd(Coin c) {
        if (c.seed == 0) return rnd();
        c.seed = (c.seed * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
        return (c.seed >>> 17) / (double) (1L << 31);
    }

    /** The time now as the app reads it: Tehran local time, with its offset. */
    static String now() {
        return MarketHandlers.iso(System.currentTimeMillis());
    }

    static String code(int digits, double r) {
        StringBuilder b = new StringBuilder();
        long v = (long) (r * Math.pow(10, digits));
        String s = Long.toString(v);
        for (int i = s.length(); i < digits; i++) b.append('0');
        return b.append(s).toString();
    }

    // ---- users and sessions ----

    User findUser(String emailOrMobile) {
        if (emailOrMobile == null) return null;
        for (User u : users) {
            if (emailOrMobile.equalsIgnoreCase(u.email) || emailOrMobile.equals(u.mobile)
                    || emailOrMobile.equalsIgnoreCase(u.username)) return u;
        }
        return null;
    }

    User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User register(String email, String mobile, String password) {
        User u = new User();
        u.id = id();
        u.email = email == null || email.isEmpty() ? null : email.toLowerCase();
        u.mobile = mobile == null || mobile.isEmpty() ? null : mobile;
        u.username = u.email != null ? u.email : u.mobile;
        u.password = password;
        u.createdAt = now();
        u.referralCode = Integer.toString(u.id * 7919 % 100000 + 100000, 36).toUpperCase();
        for (String k : new String[]{"email", "mobile", "phone", "phoneCode", "identity", "mobileIdentity",
                "bankCard", "bankAccount", "address", "city", "selfie", "auto_kyc"}) {
            u.verifications.put(k, false);
            u.pending.put(k, false);
        }
        users.add(u);
        return u;
    }

    Session newSession(User u, String device) {
        Session s = new Session();
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 40; i++) t.append("0123456789abcdef".charAt((int) (rnd() * 16)));
        s.token = t.toString();
        s.userId = u.id;
        s.device = device == null || device.isEmpty() ? "d" + u.id + "-" + sessions.size() : device;
        s.createdAt = now();
        sessions.put(s.token, s);
        return s;
    }

    User userByToken(String token) {
        Session s = sessions.get(token);
        return s == null ? null : userById(s.userId);
    }

    void recordAttempt(User u, String agent, boolean ok) {
        LoginAttempt a = new LoginAttempt();
        a.userId = u.id;
        a.ip = "127.0.0.1";
        a.userAgent = agent == null ? "" : agent;
        a.status = ok ? "Successful" : "Failed";
        a.createdAt = now();
        attempts.add(a);
    }

    /** Sends a one-time code for a usage and remembers it. */
    String sendOtp(String target, String usage) {
        // Nothing is delivered here: the code is drawn from the deterministic pseudo-random
        // sequence and only stored. It is kept under the usage key and under the "*" key, so
        // lastOtp can hand back the newest code sent to a target for any usage.
        String c = code(6, rnd());
        otps.put(target + "|" + usage, c);
        otps.put(target + "|*", c);
        return c;
    }

    boolean checkOtp(String target, String usage, String given) {
        if (target == null || given == null) return false;
        String c = otps.get(target + "|" + usage);
        if (c == null || !c.equals(given.trim())) return false;
        otps.remove(target + "|" + usage);
        return true;
    }

    String lastOtp(String target) {
        return otps.get(target + "|*");
    }

    /** The target one-time codes go to for a user: the mobile when known, else the email. */
    static String otpTarget(User u) {
        return u.mobile != null ? u.mobile : u.email;
    }

    void setLevel(User u, int level) {
        u.level = level;
        u.levelFixed = true;
        if (level >= 40) {
            u.verifications.put("email", u.email != null);
            u.verifications.put("mobile", true);
        }
        if (level >= 44) {
            u.verifications.put("identity", true);
            u.verifications.put("mobileIdentity", true);
            u.verifications.put("bankCard", true);
            u.verifications.put("bankAccount", true);
        }
        if (level >= 46) {
            u.verifications.put("selfie", true);
            u.verifications.put("auto_kyc", true);
        }
        if (level >= 90) {
            u.verifications.put("address", true);
            u.verifications.put("city", true);
            u.verifications.put("phone", true);
            u.verifications.put("phoneCode", true);
        }
    }

    /** Raises the level to what the passed checks allow (never lowers it). */
    void recomputeLevel(User u) {
        Map<String, Boolean> v = u.verifications;
        int l = 0;
        if (v.get("mobile") || v.get("email")) l = 40;
        if (l == 40 && v.get("mobile") && v.get("identity") && (v.get("bankCard") || v.get("bankAccount"))) l = 44;
        if (l == 44 && v.get("selfie")) l = 46;
        if (l == 46 && v.get("address") && v.get("phone")) l = 90;
        if (l > u.level) u.level = l;
    }

    void confirmBankItem(User u, int id) {
        for (BankItem b : u.cards) if (b.id == id) confirm(u, b);
        for (BankItem b : u.accounts) if (b.id == id) confirm(u, b);
    }

    private void confirm(User u, BankItem b) {
        b.confirmed = true;
        b.status = "confirmed";
        u.verifications.put(b.account ? "bankAccount" : "bankCard", true);
        u.pending.put(b.account ? "bankAccount" : "bankCard", false);
        recomputeLevel(u);
    }

    // ---- wallets ----

    Wallet wallet(User u, String currency) {
        if (currency.equals("irt")) currency = "rls";
        for (Wallet w : wallets) if (w.userId == u.id && w.currency.equals(currency)) return w;
        Wallet w = new Wallet();
        w.id = id();
        w.userId = u.id;
        w.currency = currency;
        wallets.add(w);
        return w;
    }

    Wallet walletById(User u, int id) {
        for (Wallet w : wallets) if (w.userId == u.id && w.id == id) return w;
        return null;
    }

    List<String> currencies() {
        List<String> l = new ArrayList<>();
        l.add("rls");
        l.addAll(coins.keySet());
        return l;
    }

    /** Moves a wallet's balance and writes the transaction row. */
    void move(User u, String currency, double amount, String type, String description, double fee) {
        Wallet w = wallet(u, currency);
        w.balance += amount;
        Txn t = new Txn();
        t.id = id();
        t.userId = u.id;
        t.currency = w.currency;
        t.amount = amount;
        t.balance = w.balance;
        t.fee = fee;
        t.type = type;
        t.description = description;
        t.createdAt = now();
        txns.add(t);
    }

    Deposit creditDeposit(User u, String currency, double amount, String type) {
        Deposit d = new Deposit();
        d.id = id();
        d.userId = u.id;
        d.currency = currency.equals("irt") ? "rls" : currency;
        d.amount = amount;
        d.type = currency.equals("rls") ? "shetabDeposit" : "coinDeposit";
        // The hash comes from the stub's pseudo-random sequence and the deposit id. It is not read
        // from any network, and the deposit is marked confirmed and credited at once, with no
        // waiting for confirmations.
        d.txHash = Long.toHexString(Double.doubleToLongBits(rnd())) + Integer.toHexString(d.id);
        d.address = wallet(u, d.currency).addresses.isEmpty() ? null
                : wallet(u, d.currency).addresses.values().iterator().next()[0];
        d.confirmed = true;
        d.createdAt = now();
        deposits.add(d);
        move(u, d.currency, amount, "Deposit", "Deposit " + type, 0);
        return d;
    }

    String depositAddress(Wallet w, String network) {
        String[] a = w.addresses.get(network);
        if (a == null) {
            // The address is a network-style prefix followed by 32 hex digits from the
            // pseudo-random sequence. It carries no checksum, so it need not be a valid address on
            // that network, and nothing ever arrives at it.
            StringBuilder s = new StringBuilder(network.equals("BTC") ? "bc1q" : network.equals("BTC-LEGACY") ? "1" : network.equals("TRX") ? "T" : "0x");
            for (int i = 0; i < 32; i++) s.append("0123456789abcdef".charAt((int) (rnd() * 16)));
            boolean memo = network.equals("XRP") || network.equals("EOS") || network.equals("XLM") || network.equals("BNB");
            a = new String[]{s.toString(), memo ? Integer.toString(w.userId * 1000 + w.id % 1000) : null};
            w.addresses.put(network, a);
        }
        return a[0];
    }

    /** Value of an amount in rials at the current prices. */
    double rlsValue(String currency, double amount) {
        if (currency.equals("rls")) return amount;
        Coin c = coins.get(currency);
        return c == null ? 0 : amount * c.price * usdtRls;
    }

    // ---- markets and the price process ----

    boolean isMarket(String src, String dst) {
        return coins.containsKey(src) && (dst.equals("rls") || (dst.equals("usdt") && !src.equals("usdt")));
    }

    double price(String src, String dst) {
        Coin c = coins.get(src);
        if (c == null) return 0;
        double p = dst.equals("rls") ? c.price * usdtRls : c.price;
        return round(p, priceDigits(dst, p));
    }

    /** The smallest order value on rial and on tether markets. */
    static final double MIN_ORDER_RLS = 3000000, MIN_ORDER_USDT = 5;

    /** A market's price step as decimal places: tens of rials on rial markets, cents (or 6 places below 1) on tether. */
    static int priceDigits(String dst, double p) {
        return dst.equals("rls") ? -1 : (p < 1 ? 6 : 2);
    }

    static double round(double v, int digits) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return v;
        return new java.math.BigDecimal(v).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * One step of the price process: each coin moves by a small pseudo-random amount pulled back
     * towards its base price; the rial price of tether moves the same way. Stop orders that the new
     * prices reach are activated, and one market-maker trade per market is printed.
     */
    void step() {
        stepCount++;
        houseTaken.clear();
        usdtRls = Math.round(usdtRls * (1 + (rnd() - 0.5) * 0.004) + (600000 - usdtRls) * 0.05);
        for (Coin c : coins.values()) {
            if (c.code.equals("usdt")) {
                c.price = 1;
                continue;
            }
            c.price = c.price * (1 + (rnd(c) - 0.5) * 0.02) + (c.usdt - c.price) * 0.05;
        }
        long[] snap = new long[coins.size() + 1];
        int i = 0;
        for (Coin c : coins.values()) snap[i++] = Double.doubleToLongBits(c.price);
        snap[i] = Double.doubleToLongBits(usdtRls);
        priceHistory.add(snap);
        if (priceHistory.size() > 200) priceHistory.remove(0);
        for (Coin c : coins.values()) {
            for (String dst : new String[]{"rls", "usdt"}) {
                if (!isMarket(c.code, dst)) continue;
                Trade t = new Trade();
                t.id = id();
                t.src = c.code;
                t.dst = dst;
                t.side = rnd(c) < 0.5 ? "buy" : "sell";
                t.price = price(c.code, dst);
                t.amount = round(houseUnit(c) * (0.2 + rnd(c)), c.precision);
                t.time = System.currentTimeMillis();
                trades.add(t);
            }
        }
        // the market maker's oldest prints go; users' own trades stay
        for (java.util.Iterator<Trade> it = trades.iterator(); trades.size() > 20000 && it.hasNext(); ) {
            Trade t = it.next();
            if (t.buyer == 0 && t.seller == 0) it.remove();
        }
        triggerStops();
    }

    /** The price of a market `back` steps ago (0 = now). */
    double pastPrice(String src, String dst, int back) {
        int idx = priceHistory.size() - 1 - back;
        if (idx < 0) idx = 0;
        long[] snap = priceHistory.get(idx);
        int i = 0;
        for (Coin c : coins.values()) {
            if (c.code.equals(src)) {
                double p = Double.longBitsToDouble(snap[i]);
                return dst.equals("rls") ? p * Double.longBitsToDouble(snap[snap.length - 1]) : p;
            }
            i++;
        }
        return 0;
    }

    /** Amount the market maker quotes at each level: about 2000 USDT worth. */
    static double houseUnit(Coin c) {
        return 2000 / c.usdt;
    }

    /** The market maker's quotes: levels 1..10 on each side around the current price. */
    List<double[]> houseLevels(String src, String dst, String side) {
        List<double[]> l = new ArrayList<>();
        Coin c = coins.get(src);
        double p = price(src, dst);
        int digits = priceDigits(dst, p);
        for (int k = 1; k <= 10; k++) {
            double lp = round(p * (side.equals("sell") ? 1 + 0.0015 * k : 1 - 0.0015 * k), digits);
            double amt = round(houseUnit(c) * (1 + ((k * 7 + stepCount) % 5) * 0.3), c.precision);
            Double taken = houseTaken.get(src + dst + side + k);
            amt -= taken == null ? 0 : taken;
            if (amt > 0) l.add(new double[]{lp, amt, k});
        }
        return l;
    }

    /** Order book of one side ("sell" = asks, "buy" = bids): [price, amount] best first. */
    List<double[]> book(String src, String dst, String side) {
        Map<Double, Double> levels = new java.util.TreeMap<>(side.equals("sell") ? null : java.util.Collections.reverseOrder());
        for (double[] h : houseLevels(src, dst, side)) levels.merge(h[0], h[1], Double::sum);
        for (Order o : orders) {
            if (o.src.equals(src) && o.dst.equals(dst) && o.side.equals(side) && o.status.equals("Active")
                    && !o.execution.contains("Market")) levels.merge(o.price, o.left(), Double::sum);
        }
        List<double[]> l = new ArrayList<>();
        for (Map.Entry<Double, Double> e : levels.entrySet()) l.add(new double[]{e.getKey(), e.getValue()});
        return l;
    }

    double feeRate(User u, String dst) {
        double base = dst.equals("rls") ? 0.0025 : 0.002;
        return u.premium ? base / 2 : base;
    }

    /**
     * A fee (in feeCurrency) less the user's discount in force on the market src/dst ("all", "irt"
     * for rial markets, "usdt" or the coin): its percent off, up to the rials it has left, which
     * the part taken off uses up.
     */
    double discounted(User u, String src, String dst, String feeCurrency, double fee) {
        Discount found = null;
        for (Discount d : discounts) {
            if (d.userId == u.id && d.active() && (d.currency.equals("all") || d.currency.equals(src) || d.currency.equals(dst)
                    || (d.currency.equals("irt") && dst.equals("rls")))) found = d;
        }
        double rate = rlsValue(feeCurrency, 1);
        if (found == null || rate <= 0) return fee;
        double off = Math.min(fee * found.percent / 100, found.remain / rate);
        found.remain = Math.max(0, found.remain - Math.round(off * rate));
        return fee - off;
    }

    // ---- orders and matching ----

    /**
     * Places an order: checks the market and the balance, blocks what a resting order needs, fills
     * against the book (other users' resting orders and the market maker) and returns the order, or
     * a String error code.
     */
    Object placeOrder(User u, String src, String dst, String side, String execution, double amount, double price,
                      double stopPrice, double stopLimitPrice, String mode) {
        if (!isMarket(src, dst)) return "InvalidMarketPair";
        if (u.level < 40 || (dst.equals("rls") && u.level < 44 && !u.flag("rialTrade"))) return "TradingUnavailable";
        if (amount <= 0) return "InvalidAmount";
        double refPrice = price > 0 ? price : price(src, dst);
        double value = amount * refPrice;
        if (value < (dst.equals("rls") ? MIN_ORDER_RLS : MIN_ORDER_USDT)) return "SmallOrder";
        boolean oco = "oco".equalsIgnoreCase(mode);
        Order o = new Order();
        o.id = id();
        o.userId = u.id;
        o.src = src;
        o.dst = dst;
        o.side = side;
        o.execution = execution;
        o.amount = amount;
        o.price = price;
        o.stopPrice = stopPrice;
        o.stopLimitPrice = stopLimitPrice;
        o.mode = oco ? "oco" : null;
        o.createdAt = now();
        String payCur = side.equals("buy") ? dst : src;
        double need = side.equals("buy") ? amount * (execution.contains("Market") ? refPrice * 1.02 : Math.max(price, stopLimitPrice))
                : amount;
        if (wallet(u, payCur).active() + 1e-9 < need) return "OverValueOrder";
        boolean stop = execution.startsWith("Stop");
        o.status = stop ? "Inactive" : "Active";
        block(u, o, need);
        orders.add(o);
        if (oco) {
            Order s = new Order();
            s.id = id();
            s.userId = u.id;
            s.src = src;
            s.dst = dst;
            s.side = side;
            s.execution = "StopLimit";
            s.amount = amount;
            s.price = stopLimitPrice;
            s.stopPrice = stopPrice;
            s.mode = "oco";
            s.status = "Inactive";
            s.createdAt = o.createdAt;
            s.peer = o.id;
            o.peer = s.id;
            orders.add(s);
        }
        if (!stop) match(o);
        return o;
    }

    private void block(User u, Order o, double need) {
        Wallet w = wallet(u, o.side.equals("buy") ? o.dst : o.src);
        w.blocked += need;
        o.blockedLeft = need;
    }

    private void release(Order o) {
        User u = userById(o.userId);
        Wallet w = wallet(u, o.side.equals("buy") ? o.dst : o.src);
        w.blocked = Math.max(0, w.blocked - o.blockedLeft);
        o.blockedLeft = 0;
    }

    /** Fills a taker order against the opposite side of the book as far as its price allows. */
    void match(Order o) {
        String other = o.side.equals("buy") ? "sell" : "buy";
        boolean market = o.execution.contains("Market");
        while (o.left() > 1e-12) {
            // best resting user order on the other side
            Order bestUser = null;
            for (Order r : orders) {
                if (r == o || !r.status.equals("Active") || r.execution.contains("Market") || !r.side.equals(other)
                        || !r.src.equals(o.src) || !r.dst.equals(o.dst) || r.userId == o.userId) continue;
                if (bestUser == null || (other.equals("sell") ? r.price < bestUser.price : r.price > bestUser.price)) bestUser = r;
            }
            List<double[]> house = houseLevels(o.src, o.dst, other);
            double[] bestHouse = house.isEmpty() ? null : house.get(0);
            double px;
            double avail;
            boolean fromUser;
            if (bestUser != null && (bestHouse == null
                    || (other.equals("sell") ? bestUser.price <= bestHouse[0] : bestUser.price >= bestHouse[0]))) {
                px = bestUser.price;
                avail = bestUser.left();
                fromUser = true;
            } else if (bestHouse != null) {
                px = bestHouse[0];
                avail = bestHouse[1];
                fromUser = false;
            } else {
                break;
            }
            if (!market && (o.side.equals("buy") ? px > o.price + 1e-12 : px < o.price - 1e-12)) break;
            double qty = Math.min(avail, o.left());
            if (o.side.equals("buy")) {
                // never spend more than what the order blocked
                double affordable = o.blockedLeft / px;
                if (affordable + 1e-12 < qty) qty = affordable;
                if (qty <= 1e-12) break;
            }
            if (fromUser) {
                fill(o.side.equals("buy") ? o : bestUser, o.side.equals("buy") ? bestUser : o, qty, px, o.side);
            } else {
                houseTaken.merge(o.src + o.dst + other + (int) bestHouse[2], qty, Double::sum);
                fill(o.side.equals("buy") ? o : null, o.side.equals("buy") ? null : o, qty, px, o.side);
            }
        }
        if (market && o.status.equals("Active")) {
            // what a market order could not fill is dropped
            o.status = o.matched > 0 ? "Done" : "Canceled";
            release(o);
        }
    }

    /** Settles qty at px between a buy order and a sell order (null = the market maker). */
    private void fill(Order buy, Order sell, double qty, double px, String takerSide) {
        Trade t = new Trade();
        t.id = id();
        Order any = buy != null ? buy : sell;
        t.src = any.src;
        t.dst = any.dst;
        t.side = takerSide;
        t.price = px;
        t.amount = qty;
        t.time = System.currentTimeMillis();
        double cost = qty * px;
        t.rls = rlsValue(t.dst, cost);
        if (buy != null) {
            User u = userById(buy.userId);
            double fee = discounted(u, buy.src, buy.dst, buy.src, qty * feeRate(u, buy.dst));
            Wallet pay = wallet(u, buy.dst);
            pay.blocked = Math.max(0, pay.blocked - cost);
            buy.blockedLeft -= cost;
            move(u, buy.dst, -cost, "Buy", "Buy " + fmt(qty) + " " + buy.src + " at " + fmt(px), 0);
            move(u, buy.src, qty - fee, "Buy", "Buy " + fmt(qty) + " " + buy.src + " at " + fmt(px), fee);
            buy.matched += qty;
            buy.fee += fee;
            buy.total += cost;
            t.buyer = u.id;
            t.buyOrder = buy.id;
            t.buyerFee = fee;
            settle(buy);
        }
        if (sell != null) {
            User u = userById(sell.userId);
            double fee = discounted(u, sell.src, sell.dst, sell.dst, cost * feeRate(u, sell.dst));
            Wallet pay = wallet(u, sell.src);
            pay.blocked = Math.max(0, pay.blocked - qty);
            sell.blockedLeft -= qty;
            move(u, sell.src, -qty, "Sell", "Sell " + fmt(qty) + " " + sell.src + " at " + fmt(px), 0);
            move(u, sell.dst, cost - fee, "Sell", "Sell " + fmt(qty) + " " + sell.src + " at " + fmt(px), fee);
            sell.matched += qty;
            sell.fee += fee;
            sell.total += cost;
            t.seller = u.id;
            t.sellOrder = sell.id;
            t.sellerFee = fee;
            settle(sell);
        }
        trades.add(t);
    }

    private void settle(Order o) {
        if (o.left() <= 1e-12) {
            o.status = "Done";
            release(o);
            if (o.peer != 0) cancelPeer(o);
        }
    }

    private void cancelPeer(Order o) {
        for (Order p : orders) {
            if (p.id == o.peer && p.open()) {
                p.status = "Canceled";
                release(p);
            }
        }
    }

    boolean cancel(Order o) {
        if (!o.open()) return false;
        o.status = "Canceled";
        release(o);
        if (o.peer != 0) cancelPeer(o);
        return true;
    }

    /** Activates stop orders whose stop price the market reached. */
    private void triggerStops() {
        for (Order o : new ArrayList<>(orders)) {
            if (!o.status.equals("Inactive")) continue;
            double p = price(o.src, o.dst);
            boolean hit = o.side.equals("buy") ? p >= o.stopPrice : p <= o.stopPrice;
            if (!hit) continue;
            o.status = "Active";
            if (o.peer != 0) {
                // the OCO's limit leg gives way to the stop leg
                for (Order peer : orders) {
                    if (peer.id == o.peer && peer.open()) {
                        o.blockedLeft = peer.blockedLeft;
                        peer.blockedLeft = 0;
                        peer.status = "Canceled";
                    }
                }
            }
            match(o);
        }
    }

    static String fmt(double v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return Long.toString((long) v);
        return new java.math.BigDecimal(v).setScale(8, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // ---- notifications, news, messages, tickets ----

    void notify(User u, String message) {
        Notification n = new Notification();
        n.id = id();
        n.userId = u.id;
        n.message = message;
        n.createdAt = now();
        notifications.add(n);
    }

    void addNews(String title, String subtitle, String context) {
        news.add(new String[]{Integer.toString(id()), title, subtitle, context, now()});
    }

    void addMessage(String title, String text, boolean dismissible) {
        messages.add(new Object[]{(long) id(), title, text, dismissible});
    }

    void supportComment(int ticketId, String content) {
        for (Ticket t : tickets) {
            if (t.id != ticketId) continue;
            Comment c = new Comment();
            c.ticketId = t.id;
            c.actor = "Support";
            c.content = content;
            c.createdAt = now();
            t.comments.add(c);
            t.state = "resolved";
            notify(userById(t.userId), "Your ticket #" + t.id + " was answered.");
        }
    }
}
