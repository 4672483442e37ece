package ir.dalrotor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.metrix.b;

import java.util.HashMap;
import java.util.Map;

// Every event goes to Firebase Analytics and to Metrix.
public class AnalyticsLogger {

    /**
     * Set once in the constructor and never null-checked; a null instance fails on the first log
     * call.
     */
    FirebaseAnalytics analytics;

    public AnalyticsLogger(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    /**
     * Firebase gets AnalyticsEvents.TYPED_EVENT as its event name, the same string used for the
     * second call, not a readable name like most methods below.
     */
    public void logTypedEvent(String type) {
        // The value goes into both a Bundle and a String map. Both accept null, so a null type is
        // passed on as null.
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent(AnalyticsEvents.TYPED_EVENT, params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", type);
        b.b(AnalyticsEvents.TYPED_EVENT, eventParams);
    }

    /**
     * This is the pattern for most methods below. The readable name goes to Firebase and the
     * AnalyticsEvents id goes to b.b along with the same parameters as a String map. When there
     * are no parameters, the id goes to b.a instead.
     */
    public void logFastConvert(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent("fast_convert", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", type);
        b.b(AnalyticsEvents.FAST_CONVERT, eventParams);
    }

    public void logOpenInfo(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent("open_info", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", type);
        b.b(AnalyticsEvents.OPEN_INFO, eventParams);
    }

    public void logMainNavigation(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent("main_navigation", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", type);
        b.b(AnalyticsEvents.MAIN_NAVIGATION, eventParams);
    }

    public void logLogout() {
        Bundle params = new Bundle();
        analytics.logEvent("logout", params);
        b.a(AnalyticsEvents.LOGOUT);
    }

    /**
     * success is a boolean in the Bundle but is stored as the string "true" or "false" in the map,
     * which only holds strings. The phone goes under the key value in both.
     */
    public void logLogin(String phone, boolean r, String type) {
        Bundle params = new Bundle();
        params.putString("value", phone);
        params.putBoolean("success", r);
        params.putString("method", type);
        analytics.logEvent("login", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("value", phone);
        eventParams.put("success", String.valueOf(r));
        eventParams.put("method", type);
        b.b(AnalyticsEvents.LOGIN, eventParams);
    }

    public void logTransactionsHistory() {
        Bundle params = new Bundle();
        analytics.logEvent("transactions_history", params);
        b.a(AnalyticsEvents.TRANSACTIONS_HISTORY);
    }

    public void logOrdersHistory() {
        Bundle params = new Bundle();
        analytics.logEvent("orders_history", params);
        b.a(AnalyticsEvents.ORDERS_HISTORY);
    }

    public void logTradesHistory() {
        Bundle params = new Bundle();
        analytics.logEvent("trades_history", params);
        b.a(AnalyticsEvents.TRADES_HISTORY);
    }

    public void logSecurityItemSelection(String menuPoint) {
        Bundle params = new Bundle();
        params.putString("type", menuPoint);
        analytics.logEvent("security_item_selection", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", menuPoint);
        b.b(AnalyticsEvents.SECURITY_ITEM_SELECTION, eventParams);
    }

    public void logTotalAsset() {
        Bundle params = new Bundle();
        analytics.logEvent("total_asset", params);
        b.a(AnalyticsEvents.TOTAL_ASSET);
    }

    public void logProfitAndLossOpen() {
        Bundle params = new Bundle();
        analytics.logEvent("profit_and_loss_open", params);
        b.a(AnalyticsEvents.PROFIT_AND_LOSS_OPEN);
    }

    public void logRegister() {
        Bundle params = new Bundle();
        analytics.logEvent("register", params);
        b.a(AnalyticsEvents.REGISTER);
    }

    public void logSupport(String menuPoint) {
        Bundle params = new Bundle();
        params.putString("type", menuPoint);
        analytics.logEvent("support", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", menuPoint);
        b.b(AnalyticsEvents.SUPPORT, eventParams);
    }

    /**
     * The Firebase name global_chart_opens differs in form from the GLOBAL_CHART constant; the two
     * are paired only here.
     */
    public void logGlobalChartOpen() {
        Bundle params = new Bundle();
        analytics.logEvent("global_chart_opens", params);
        b.a(AnalyticsEvents.GLOBAL_CHART);
    }

    public void logTreeMapChart(String currentMarket) {
        Bundle params = new Bundle();
        params.putString("market_type", currentMarket);
        analytics.logEvent("tree_map_chart", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("market_type", currentMarket);
        b.b(AnalyticsEvents.TREE_MAP_CHART, eventParams);
    }

    public void logAuthenticationIdentity() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_identity", params);
        b.a(AnalyticsEvents.AUTHENTICATION_IDENTITY);
    }

    public void logAuthenticationEmailConfirm() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_email_confirm", params);
        b.a(AnalyticsEvents.AUTHENTICATION_EMAIL_CONFIRM);
    }

    public void logAuthenticationMobileConfirm() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_mobile_confirm", params);
        b.a(AnalyticsEvents.AUTHENTICATION_MOBILE_CONFIRM);
    }

    public void logAuthenticationBankAccount() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_bank_account", params);
        b.a(AnalyticsEvents.AUTHENTICATION_BANK_ACCOUNT);
    }

    public void logAuthenticationBankCard() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_bank_card", params);
        b.a(AnalyticsEvents.AUTHENTICATION_BANK_CARD);
    }

    public void logAuthenticationAddress() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_address", params);
        b.a(AnalyticsEvents.AUTHENTICATION_ADDRESS);
    }

    public void logAuthenticationTelephone() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_telephone", params);
        b.a(AnalyticsEvents.AUTHENTICATION_TELEPHONE);
    }

    public void logAuthenticationSelfie() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_selfie", params);
        b.a(AnalyticsEvents.AUTHENTICATION_SELFIE);
    }

    public void logAuthenticationKyc() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_kyc", params);
        b.a(AnalyticsEvents.AUTHENTICATION_KYC);
    }

    /**
     * count reaches Firebase only; the id is logged without a size.
     */
    public void logCancelAllOrders(int count) {
        Bundle params = new Bundle();
        params.putInt("size", count);
        analytics.logEvent("cancel_all_order", params);
        b.a(AnalyticsEvents.CANCEL_ALL_ORDER);
    }

    public void logCancelSingleOrder(String coin) {
        Bundle params = new Bundle();
        params.putString("order_coin", coin);
        analytics.logEvent("cancel_single_order", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("order_coin", coin);
        b.b(AnalyticsEvents.CANCEL_SINGLE_ORDER, eventParams);
    }

    /**
     * isRial picks both the event name and the id. network_type is added only for coin
     * withdrawals, so subtype is ignored when isRial is true. coin and subtype go to Firebase
     * only; b.a gets just the id.
     */
    public void logWithdrawal(boolean isRial, String coin, String subtype) {
        Bundle params = new Bundle();
        String eventName;
        String eventId;
        if (isRial) {
            eventId = AnalyticsEvents.RIAL_WITHDRAWAL;
            eventName = "rial_withdrawal";
        } else {
            eventId = AnalyticsEvents.COIN_WITHDRAWAL;
            eventName = "coin_withdrawal";
        }
        params.putString("coin_name", coin);
        if (!isRial) {
            params.putString("network_type", subtype);
        }
        analytics.logEvent(eventName, params);
        b.a(eventId);
    }

    /**
     * Neither call carries parameters; only the rial or coin split is recorded.
     */
    public void logDeposit(boolean isRial) {
        Bundle params = new Bundle();
        String eventName;
        String eventId;
        if (isRial) {
            eventId = AnalyticsEvents.RIAL_DEPOSIT;
            eventName = "rial_deposit";
        } else {
            eventId = AnalyticsEvents.COIN_DEPOSIT;
            eventName = "coin_deposit";
        }
        analytics.logEvent(eventName, params);
        b.a(eventId);
    }

    public void logLightningDeposit() {
        Bundle params = new Bundle();
        analytics.logEvent("lightning_bitcoin_deposit", params);
        b.a(AnalyticsEvents.LIGHTNING_DEPOSIT);
    }

    public void logShareReferral() {
        Bundle params = new Bundle();
        analytics.logEvent("share_referral", params);
        b.a(AnalyticsEvents.SHARE_REFERRAL);
    }

    public void logCopyReferral() {
        Bundle params = new Bundle();
        analytics.logEvent("copy_referral", params);
        b.a(AnalyticsEvents.COPY_REFERRAL);
    }

    public void logMessageReferral() {
        Bundle params = new Bundle();
        analytics.logEvent("message_referral", params);
        b.a(AnalyticsEvents.MESSAGE_REFERRAL);
    }

    public void logCreateReferralLink() {
        Bundle params = new Bundle();
        analytics.logEvent("create_referral_link", params);
        b.a(AnalyticsEvents.CREATE_REFERRAL_LINK);
    }

    /**
     * Firebase only; AnalyticsEvents has no id for this event.
     */
    public void logAppRunning() {
        Bundle params = new Bundle();
        analytics.logEvent("app_running", params);
    }

    public void logMarketDepthTab() {
        Bundle params = new Bundle();
        analytics.logEvent("market_depth_tab", params);
        b.a(AnalyticsEvents.MARKET_DEPTH_TAB);
    }

    public void logMarketTradesTab() {
        Bundle params = new Bundle();
        analytics.logEvent("market_trades_tab", params);
        b.a(AnalyticsEvents.MARKET_TRADES_TAB);
    }

    public void logMarketOrderbookTab() {
        Bundle params = new Bundle();
        analytics.logEvent("market_orderbook_tab", params);
        b.a(AnalyticsEvents.MARKET_ORDERBOOK_TAB);
    }

    public void logFavoriteCurrency(String pair, String market) {
        Bundle params = new Bundle();
        params.putString("currency_symbol", pair);
        params.putString("market_type", market);
        analytics.logEvent("favorite_currency", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("currency_symbol", pair);
        eventParams.put("market_type", market);
        b.b(AnalyticsEvents.FAVORITE_CURRENCY, eventParams);
    }

    public void logHistoryOfCoin(String coin) {
        Bundle params = new Bundle();
        params.putString("coin_name", coin);
        analytics.logEvent("history_of_coin", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("coin_name", coin);
        b.b(AnalyticsEvents.HISTORY_OF_COIN, eventParams);
    }

    public void logAddBankCard() {
        Bundle params = new Bundle();
        analytics.logEvent("add_bank_card", params);
        b.a(AnalyticsEvents.ADD_BANK_CARD);
    }

    public void logAddBankAccount() {
        Bundle params = new Bundle();
        analytics.logEvent("add_bank_account", params);
        b.a(AnalyticsEvents.ADD_BANK_ACCOUNT);
    }

    /**
     * level is stored under the key direction and currency under type. logShortcut also uses
     * direction, and other methods also use type, each for a different value.
     */
    public void logAddAlert(String level, String currency) {
        Bundle params = new Bundle();
        params.putString("direction", level);
        params.putString("type", currency);
        analytics.logEvent("add_alert", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("direction", level);
        eventParams.put("type", currency);
        b.b(AnalyticsEvents.ADD_ALERT, eventParams);
    }

    public void logDailyChart() {
        Bundle params = new Bundle();
        analytics.logEvent("daily_chart", params);
        b.a(AnalyticsEvents.DAILY_CHART);
    }

    public void logCumulativeChart() {
        Bundle params = new Bundle();
        analytics.logEvent("cumulative_chart", params);
        b.a(AnalyticsEvents.CUMULATIVE_CHART);
    }

    public void logChartMagnifying() {
        Bundle params = new Bundle();
        analytics.logEvent("chart_magnifying", params);
        b.a(AnalyticsEvents.CHART_MAGNIFYING);
    }

    /**
     * All five values go in as strings under the same keys in both calls; amountInRls is neither
     * parsed nor formatted here.
     */
    public void logAddOrder(String orderType, String currency, String currentOrderTab, String typed, String amountInRls) {
        Bundle params = new Bundle();
        params.putString("order_type", orderType);
        params.putString("order_coin", currency);
        params.putString("order_state", currentOrderTab);
        params.putString("full_info", typed);
        params.putString("amount", amountInRls);
        analytics.logEvent("add_order", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("order_type", orderType);
        eventParams.put("order_coin", currency);
        eventParams.put("order_state", currentOrderTab);
        eventParams.put("full_info", typed);
        eventParams.put("amount", amountInRls);
        b.b(AnalyticsEvents.ADD_ORDER, eventParams);
    }

    /**
     * As in logTypedEvent, the id doubles as the Firebase event name.
     */
    public void logWidgetAction(String event) {
        Bundle params = new Bundle();
        params.putString("widget_action", event);
        analytics.logEvent(AnalyticsEvents.WIDGET_ACTION, params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("widget_action", event);
        b.b(AnalyticsEvents.WIDGET_ACTION, eventParams);

    }

    /**
     * The shortcut event string is stored under the key direction.
     */
    public void logShortcut(String event) {
        Bundle params = new Bundle();
        params.putString("direction", event);
        analytics.logEvent("shortcut", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("direction", event);
        b.b(AnalyticsEvents.SHORTCUT, eventParams);
    }

    public void logAddShortcut() {
        Bundle params = new Bundle();
        analytics.logEvent("add_shortcut", params);
        b.a(AnalyticsEvents.ADD_SHORTCUT);
    }

    public void logRemoveShortcut() {
        Bundle params = new Bundle();
        analytics.logEvent("remove_shortcut", params);
        b.a(AnalyticsEvents.REMOVE_SHORTCUT);
    }

    /**
     * Same as the other parameterless events, with the Bundle created inline.
     */
    public void logAddNewAddress() {
        analytics.logEvent("add_new_address", new Bundle());
        b.a(AnalyticsEvents.ADD_NEW_ADDRESS);
    }

    public void logAuthenticationStart() {
        analytics.logEvent("authentication_start", new Bundle());
        b.a(AnalyticsEvents.AUTHENTICATION_START);
    }

    /**
     * The day argument is stored under the key tab_name.
     */
    public void logDashboardTab(String day) {
        Bundle params = new Bundle();
        params.putString("tab_name", day);
        analytics.logEvent("dashboard_tab", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("tab_name", day);
        b.b(AnalyticsEvents.DASHBOARD_TAB, eventParams);
    }

    // Event ids passed to Metrix.
    public static class AnalyticsEvents {

        /**
         * These ids are used exactly as written. Each event must keep its own string, since two
         * constants with the same value would make their events impossible to tell apart.
         * TYPED_EVENT and WIDGET_ACTION are also Firebase event names, so they must stay letters,
         * digits and underscores.
         */
        public static final String TYPED_EVENT = "irstr";
        public static final String FAST_CONVERT = "vqcld";
        public static final String OPEN_INFO = "wvdyd";
        public static final String MAIN_NAVIGATION = "osodv";
        public static final String LOGOUT = "pnmkj";
        public static final String LOGIN = "noogo";
        public static final String TRANSACTIONS_HISTORY = "mynop";
        public static final String ORDERS_HISTORY = "gkbfp";
        public static final String TRADES_HISTORY = "myxhf";
        public static final String SECURITY_ITEM_SELECTION = "eidoe";
        public static final String TOTAL_ASSET = "qsigx";
        public static final String PROFIT_AND_LOSS_OPEN = "nexxk";
        public static final String REGISTER = "krhzj";
        public static final String SUPPORT = "jeldg";
        public static final String GLOBAL_CHART = "xdlih";
        public static final String TREE_MAP_CHART = "nskhz";

        public static final String AUTHENTICATION_IDENTITY = "uqxvm";
        public static final String AUTHENTICATION_EMAIL_CONFIRM = "nctym";
        public static final String AUTHENTICATION_MOBILE_CONFIRM = "rcsah";
        public static final String AUTHENTICATION_BANK_ACCOUNT = "awjuf";
        public static final String AUTHENTICATION_BANK_CARD = "eytwi";
        public static final String AUTHENTICATION_ADDRESS = "puurr";
        public static final String AUTHENTICATION_TELEPHONE = "ddvvc";
        public static final String AUTHENTICATION_SELFIE = "wgmpo";
        public static final String AUTHENTICATION_KYC = "kbfyd";
        public static final String CANCEL_SINGLE_ORDER = "bpplj";
        public static final String CANCEL_ALL_ORDER = "ysbzp";
        public static final String COIN_WITHDRAWAL = "bbswn";
        public static final String COIN_DEPOSIT = "vgxnn";
        public static final String RIAL_WITHDRAWAL = "dgsjz";
        public static final String RIAL_DEPOSIT = "nmmwy";
        public static final String LIGHTNING_DEPOSIT = "smhqu";
        public static final String SHARE_REFERRAL = "nhajg";
        public static final String COPY_REFERRAL = "thxmd";
        public static final String MESSAGE_REFERRAL = "idvtc";
        public static final String CREATE_REFERRAL_LINK = "otint";

        public static final String MARKET_DEPTH_TAB = "ynozc";
        public static final String MARKET_TRADES_TAB = "fxeji";
        public static final String MARKET_ORDERBOOK_TAB = "thnoc";
        public static final String HISTORY_OF_COIN = "otlqm";
        public static final String FAVORITE_CURRENCY = "cocue";
        public static final String ADD_BANK_CARD = "flimr";
        public static final String ADD_BANK_ACCOUNT = "fifqx";
        public static final String ADD_ALERT = "jhhlb";
        public static final String DAILY_CHART = "eyscv";
        public static final String CUMULATIVE_CHART = "jvjev";
        public static final String CHART_MAGNIFYING = "nfgde";
        public static final String ADD_ORDER = "yqqsk";
        public static final String WIDGET_ACTION = "sifie";
        public static final String SHORTCUT = "zsbon";
        public static final String REMOVE_SHORTCUT = "vctor";
        public static final String ADD_SHORTCUT = "zwmrb";
        public static final String ADD_NEW_ADDRESS = "wnudo";
        public static final String AUTHENTICATION_START = "jbmgr";
        public static final String DASHBOARD_TAB = "nrbei";
    }
}
