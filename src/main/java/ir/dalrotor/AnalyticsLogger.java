/*
 * Sends app events to two analytics back ends through a single FirebaseAnalytics reference held in
 * analytics. Most methods log a readable event name with parameters to Firebase, then send the
 * matching AnalyticsEvents id to Metrix, copying any parameters into a String map. logAppRunning
 * and every method from logCalculatorEvent onward reach Firebase only. reset clears Firebase data
 * and makes no Metrix call. logTypedEvent and logWidgetEvent also use the Metrix id as the
 * Firebase event name. No state is kept beyond the one reference, so the methods can be called in
 * any order.
 */
package ir.dalrotor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ir.metrix.Metrix;

import java.util.HashMap;
import java.util.Map;

// Every event goes to Firebase Analytics and to Metrix.
public class AnalyticsLogger {

    /**
     * Set once by the constructor and dereferenced by every method, reset included. Nothing checks
     * it for null, so a null FirebaseAnalytics makes each call throw NullPointerException.
     */
    FirebaseAnalytics analytics;

    /**
     * Metrix needs no reference here because all its calls are static.
     */
    public AnalyticsLogger(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    public void logTypedEvent(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        // Firebase gets the id TYPED_EVENT as its event name rather than a readable name, so this
        // event shows under the same string in both back ends.
        analytics.logEvent(AnalyticsEvents.TYPED_EVENT, params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", type);
        Metrix.newEvent(AnalyticsEvents.TYPED_EVENT, eventParams);
    }

    /**
     * This is the pattern for most methods below. The readable name goes to Firebase and the
     * AnalyticsEvents id goes to Metrix.newEvent along with the same parameters as a String map. When there
     * are no parameters, the id goes to Metrix.newEvent alone.
     */
    public void logFastConvert(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent("fast_convert", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", type);
        Metrix.newEvent(AnalyticsEvents.FAST_CONVERT, eventParams);
    }

    /**
     * Firebase records this as open_info, and type goes under the key type in both back ends.
     */
    public void trackInfoClick(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent("open_info", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", type);
        Metrix.newEvent(AnalyticsEvents.OPEN_INFO, eventParams);
    }

    /**
     * type goes under the same key type that logTypedEvent, logFastConvert and trackInfoClick use,
     * so only the event name tells these events apart.
     */
    public void logMainNavigation(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent("main_navigation", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", type);
        Metrix.newEvent(AnalyticsEvents.MAIN_NAVIGATION, eventParams);
    }

    /**
     * An empty Bundle still goes to Firebase, and only the LOGOUT id goes to Metrix.
     */
    public void trackLogout() {
        Bundle params = new Bundle();
        analytics.logEvent("logout", params);
        Metrix.newEvent(AnalyticsEvents.LOGOUT);
    }

    public void logLogin(String phone, boolean success, String type) {
        Bundle params = new Bundle();
        // The phone number is sent as-is under the key value in both back ends; nothing here masks
        // or checks it.
        params.putString("value", phone);
        params.putBoolean("success", success);
        params.putString("method", type);
        analytics.logEvent("login", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("value", phone);
        // The Metrix map holds only Strings, so String.valueOf turns success into "true" or
        // "false", while Firebase keeps it as a boolean.
        eventParams.put("success", String.valueOf(success));
        eventParams.put("method", type);
        Metrix.newEvent(AnalyticsEvents.LOGIN, eventParams);
    }

    /**
     * This method and the order- and trade-history methods below differ only in Firebase name and
     * Metrix id; none sends parameters.
     */
    public void logTransactionsView() {
        Bundle params = new Bundle();
        analytics.logEvent("transactions_history", params);
        Metrix.newEvent(AnalyticsEvents.TRANSACTIONS_HISTORY);
    }

    public void logOrderHistoryView() {
        Bundle params = new Bundle();
        analytics.logEvent("orders_history", params);
        Metrix.newEvent(AnalyticsEvents.ORDERS_HISTORY);
    }

    public void logTradeHistoryView() {
        Bundle params = new Bundle();
        analytics.logEvent("trades_history", params);
        Metrix.newEvent(AnalyticsEvents.TRADES_HISTORY);
    }

    /**
     * menuPoint is stored under the key type, not under a key of its own.
     */
    public void logSecurityItemSelection(String menuPoint) {
        Bundle params = new Bundle();
        params.putString("type", menuPoint);
        analytics.logEvent("security_item_selection", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", menuPoint);
        Metrix.newEvent(AnalyticsEvents.SECURITY_ITEM_SELECTION, eventParams);
    }

    /**
     * The Firebase name total_asset pairs with the id TOTAL_ASSET.
     */
    public void trackTotalChart() {
        Bundle params = new Bundle();
        analytics.logEvent("total_asset", params);
        Metrix.newEvent(AnalyticsEvents.TOTAL_ASSET);
    }

    /**
     * The Firebase name is profit_and_loss_open, paired with PROFIT_AND_LOSS_OPEN.
     */
    public void logPortfolioOpened() {
        Bundle params = new Bundle();
        analytics.logEvent("profit_and_loss_open", params);
        Metrix.newEvent(AnalyticsEvents.PROFIT_AND_LOSS_OPEN);
    }

    /**
     * Sign-up is logged as register, paired with REGISTER.
     */
    public void logSignUp() {
        Bundle params = new Bundle();
        analytics.logEvent("register", params);
        Metrix.newEvent(AnalyticsEvents.REGISTER);
    }

    /**
     * menuPoint again goes under type, as in logSecurityItemSelection.
     */
    public void logSupport(String menuPoint) {
        Bundle params = new Bundle();
        params.putString("type", menuPoint);
        analytics.logEvent("support", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("type", menuPoint);
        Metrix.newEvent(AnalyticsEvents.SUPPORT, eventParams);
    }

    /**
     * The Firebase name global_chart_opens pairs with the id GLOBAL_CHART. The two strings are
     * independent, so renaming one does not change the other.
     */
    public void trackChartOpened() {
        Bundle params = new Bundle();
        analytics.logEvent("global_chart_opens", params);
        Metrix.newEvent(AnalyticsEvents.GLOBAL_CHART);
    }

    /**
     * currentMarket goes under market_type, the key that the exchange and margin methods below
     * also use.
     */
    public void logTreeChartOpened(String currentMarket) {
        Bundle params = new Bundle();
        params.putString("market_type", currentMarket);
        analytics.logEvent("tree_map_chart", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("market_type", currentMarket);
        Metrix.newEvent(AnalyticsEvents.TREE_MAP_CHART, eventParams);
    }

    /**
     * This is the first of the parameterless authentication step events. Each Firebase name starts
     * with authentication_ and pairs with the AnalyticsEvents constant of the same stem.
     */
    public void logAuthenticationIdentity() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_identity", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_IDENTITY);
    }

    /**
     * Clears the analytics data kept for the user, as when the account's mobile number changes.
     */
    public void reset() {
        // Only Firebase data is reset; no Metrix call is made here.
        analytics.resetAnalyticsData();
    }

    public void trackEmailVerified() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_email_confirm", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_EMAIL_CONFIRM);
    }

    /**
     * A verified phone is logged as authentication_mobile_confirm with
     * AUTHENTICATION_MOBILE_CONFIRM.
     */
    public void onPhoneVerified() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_mobile_confirm", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_MOBILE_CONFIRM);
    }

    public void logAuthenticationBankAccount() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_bank_account", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_BANK_ACCOUNT);
    }

    public void logAuthenticationBankCard() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_bank_card", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_BANK_CARD);
    }

    public void logAuthenticationAddress() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_address", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_ADDRESS);
    }

    public void logAuthenticationTelephone() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_telephone", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_TELEPHONE);
    }

    public void logAuthenticationSelfie() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_selfie", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_SELFIE);
    }

    /**
     * The KYC submit is logged as authentication_kyc with AUTHENTICATION_KYC.
     */
    public void logAutoKycSubmit() {
        Bundle params = new Bundle();
        analytics.logEvent("authentication_kyc", params);
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_KYC);
    }

    /**
     * count reaches Firebase as an int under size, for example size=3 after three cancellations.
     * Metrix gets only CANCEL_ALL_ORDER with no map, so the count is not recorded there.
     */
    public void logOrdersCanceled(int count) {
        Bundle params = new Bundle();
        params.putInt("size", count);
        analytics.logEvent("cancel_all_order", params);
        Metrix.newEvent(AnalyticsEvents.CANCEL_ALL_ORDER);
    }

    /**
     * coin goes under order_coin, the same key logOrder uses for its currency.
     */
    public void logCancelSingleOrder(String coin) {
        Bundle params = new Bundle();
        params.putString("order_coin", coin);
        analytics.logEvent("cancel_single_order", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("order_coin", coin);
        Metrix.newEvent(AnalyticsEvents.CANCEL_SINGLE_ORDER, eventParams);
    }

    /**
     * isRial picks both the event name and the id. network_type is added only for coin
     * withdrawals, so subtype is ignored when isRial is true. coin and subtype go to Firebase
     * only; Metrix.newEvent gets just the id.
     */
    public void logWithdrawal(boolean isRial, String coin, String subtype) {
        Bundle params = new Bundle();
        String eventName;
        String eventId;
        // Worked case: logWithdrawal(false, "X", "Y") sends coin_withdrawal with coin_name=X and
        // network_type=Y to Firebase and COIN_WITHDRAWAL to Metrix. With isRial true, Firebase
        // gets rial_withdrawal with coin_name=X only.
        if (isRial) {
            eventId = AnalyticsEvents.RIAL_WITHDRAWAL;
            eventName = "rial_withdrawal";
        } else {
            eventId = AnalyticsEvents.COIN_WITHDRAWAL;
            eventName = "coin_withdrawal";
        }
        // coin_name is added in both branches, so rial withdrawals also carry whatever coin string
        // the caller passes.
        params.putString("coin_name", coin);
        if (!isRial) {
            params.putString("network_type", subtype);
        }
        analytics.logEvent(eventName, params);
        Metrix.newEvent(eventId);
    }

    /**
     * isRial picks rial_deposit with RIAL_DEPOSIT, or coin_deposit with COIN_DEPOSIT. The Bundle
     * stays empty in both cases, so neither back end learns which coin was involved.
     */
    public void onAddressGenerated(boolean isRial) {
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
        Metrix.newEvent(eventId);
    }

    /**
     * The invoice event is named lightning_bitcoin_deposit and pairs with LIGHTNING_DEPOSIT.
     */
    public void onInvoiceCreated() {
        Bundle params = new Bundle();
        analytics.logEvent("lightning_bitcoin_deposit", params);
        Metrix.newEvent(AnalyticsEvents.LIGHTNING_DEPOSIT);
    }

    /**
     * This and the three methods after it are the parameterless referral events: share_referral,
     * copy_referral, message_referral and create_referral_link.
     */
    public void logShareInvite() {
        Bundle params = new Bundle();
        analytics.logEvent("share_referral", params);
        Metrix.newEvent(AnalyticsEvents.SHARE_REFERRAL);
    }

    public void logCopyReferralCode() {
        Bundle params = new Bundle();
        analytics.logEvent("copy_referral", params);
        Metrix.newEvent(AnalyticsEvents.COPY_REFERRAL);
    }

    /**
     * An SMS invite is logged under message_referral with MESSAGE_REFERRAL.
     */
    public void logSmsInvite() {
        Bundle params = new Bundle();
        analytics.logEvent("message_referral", params);
        Metrix.newEvent(AnalyticsEvents.MESSAGE_REFERRAL);
    }

    public void logCreateReferralCode() {
        Bundle params = new Bundle();
        analytics.logEvent("create_referral_link", params);
        Metrix.newEvent(AnalyticsEvents.CREATE_REFERRAL_LINK);
    }

    /**
     * Firebase only. AnalyticsEvents has no constant for this event and no Metrix call is made.
     */
    public void logAppRunning() {
        Bundle params = new Bundle();
        analytics.logEvent("app_running", params);
    }

    /**
     * The three market-tab methods send no parameters, so they record only which tab was opened,
     * not which market.
     */
    public void logMarketDepthTab() {
        Bundle params = new Bundle();
        analytics.logEvent("market_depth_tab", params);
        Metrix.newEvent(AnalyticsEvents.MARKET_DEPTH_TAB);
    }

    public void logMarketTradesTab() {
        Bundle params = new Bundle();
        analytics.logEvent("market_trades_tab", params);
        Metrix.newEvent(AnalyticsEvents.MARKET_TRADES_TAB);
    }

    public void logMarketOrderbookTab() {
        Bundle params = new Bundle();
        analytics.logEvent("market_orderbook_tab", params);
        Metrix.newEvent(AnalyticsEvents.MARKET_ORDERBOOK_TAB);
    }

    /**
     * pair goes under currency_symbol and market under market_type, in both back ends.
     */
    public void logFavoriteMarket(String pair, String market) {
        Bundle params = new Bundle();
        params.putString("currency_symbol", pair);
        params.putString("market_type", market);
        analytics.logEvent("favorite_currency", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("currency_symbol", pair);
        eventParams.put("market_type", market);
        Metrix.newEvent(AnalyticsEvents.FAVORITE_CURRENCY, eventParams);
    }

    /**
     * coin goes under coin_name, the key the withdrawal and liquidity-pool methods also use.
     */
    public void logHistoryOfCoin(String coin) {
        Bundle params = new Bundle();
        params.putString("coin_name", coin);
        analytics.logEvent("history_of_coin", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("coin_name", coin);
        Metrix.newEvent(AnalyticsEvents.HISTORY_OF_COIN, eventParams);
    }

    /**
     * Bank card and bank account additions are separate parameterless events with their own ids.
     */
    public void logBankCardAdded() {
        Bundle params = new Bundle();
        analytics.logEvent("add_bank_card", params);
        Metrix.newEvent(AnalyticsEvents.ADD_BANK_CARD);
    }

    public void logBankAccountAdded() {
        Bundle params = new Bundle();
        analytics.logEvent("add_bank_account", params);
        Metrix.newEvent(AnalyticsEvents.ADD_BANK_ACCOUNT);
    }

    /**
     * level is stored under direction and currency under type, in both back ends.
     */
    public void logAlert(String level, String currency) {
        Bundle params = new Bundle();
        params.putString("direction", level);
        params.putString("type", currency);
        analytics.logEvent("add_alert", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("direction", level);
        eventParams.put("type", currency);
        Metrix.newEvent(AnalyticsEvents.ADD_ALERT, eventParams);
    }

    public void trackDailyChart() {
        Bundle params = new Bundle();
        analytics.logEvent("daily_chart", params);
        Metrix.newEvent(AnalyticsEvents.DAILY_CHART);
    }

    /**
     * The Firebase name is cumulative_chart, paired with CUMULATIVE_CHART.
     */
    public void trackAccumulativeChart() {
        Bundle params = new Bundle();
        analytics.logEvent("cumulative_chart", params);
        Metrix.newEvent(AnalyticsEvents.CUMULATIVE_CHART);
    }

    /**
     * Magnifying a chart is logged without saying which chart.
     */
    public void logChartMagnifying() {
        Bundle params = new Bundle();
        analytics.logEvent("chart_magnifying", params);
        Metrix.newEvent(AnalyticsEvents.CHART_MAGNIFYING);
    }

    /**
     * Each of the five strings goes under a fixed key in both back ends: orderType as order_type,
     * currency as order_coin, currentOrderTab as order_state, typed as full_info and amountInRls
     * as amount. amount is passed as text, so its format is whatever the caller supplies.
     */
    public void logOrder(String orderType, String currency, String currentOrderTab, String typed, String amountInRls) {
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
        Metrix.newEvent(AnalyticsEvents.ADD_ORDER, eventParams);
    }

    /**
     * As in logTypedEvent, the id WIDGET_ACTION also serves as the Firebase name. event goes under
     * widget_action.
     */
    public void logWidgetEvent(String event) {
        Bundle params = new Bundle();
        params.putString("widget_action", event);
        analytics.logEvent(AnalyticsEvents.WIDGET_ACTION, params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("widget_action", event);
        Metrix.newEvent(AnalyticsEvents.WIDGET_ACTION, eventParams);

    }

    /**
     * event goes under direction, the key logAlert uses for its level.
     */
    public void logShortcut(String event) {
        Bundle params = new Bundle();
        params.putString("direction", event);
        analytics.logEvent("shortcut", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("direction", event);
        Metrix.newEvent(AnalyticsEvents.SHORTCUT, eventParams);
    }

    /**
     * Adding and removing a shortcut are separate parameterless events, ADD_SHORTCUT and
     * REMOVE_SHORTCUT.
     */
    public void logShortCutAdded() {
        Bundle params = new Bundle();
        analytics.logEvent("add_shortcut", params);
        Metrix.newEvent(AnalyticsEvents.ADD_SHORTCUT);
    }

    public void logShortCutRemoved() {
        Bundle params = new Bundle();
        analytics.logEvent("remove_shortcut", params);
        Metrix.newEvent(AnalyticsEvents.REMOVE_SHORTCUT);
    }

    /**
     * The empty Bundle is built inline here, which has the same effect as the named params used
     * elsewhere.
     */
    public void logAddNewAddress() {
        analytics.logEvent("add_new_address", new Bundle());
        Metrix.newEvent(AnalyticsEvents.ADD_NEW_ADDRESS);
    }

    /**
     * The start of authentication is logged as authentication_start with AUTHENTICATION_START.
     */
    public void logAuthenticationStart() {
        analytics.logEvent("authentication_start", new Bundle());
        Metrix.newEvent(AnalyticsEvents.AUTHENTICATION_START);
    }

    /**
     * The argument day is stored under the key tab_name.
     */
    public void logDashboardTab(String day) {
        Bundle params = new Bundle();
        params.putString("tab_name", day);
        analytics.logEvent("dashboard_tab", params);
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("tab_name", day);
        Metrix.newEvent(AnalyticsEvents.DASHBOARD_TAB, eventParams);
    }

    /**
     * The events below go to Firebase only, as logAppRunning does; AnalyticsEvents has no ids for
     * them.
     */
    public void logCalculatorEvent(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent("calculator", params);
    }

    /**
     * market goes under market_type; exchange_success and exchange_min_amount differ only in name.
     */
    public void logExchangeSuccess(String market) {
        Bundle params = new Bundle();
        params.putString("market_type", market);
        analytics.logEvent("exchange_success", params);
    }

    public void logMinAmountAlert(String market) {
        Bundle params = new Bundle();
        params.putString("market_type", market);
        analytics.logEvent("exchange_min_amount", params);
    }

    /**
     * Logged as authentication_mobile to Firebase only. This differs from the other
     * authentication_ events, which also reach Metrix.
     */
    public void trackEnterMobileNumber() {
        analytics.logEvent("authentication_mobile", new Bundle());
    }

    /**
     * The liquidity-pool events that take a currency all store it under coin_name, so only the
     * event name separates join, notify, cancel-notify, currency and participation.
     */
    public void logJoinPoolClicked(String currency) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        analytics.logEvent("liquidity_pool_join", params);
    }

    public void logNotifMeClicked(String currency) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        analytics.logEvent("liquidity_pool_notify", params);
    }

    public void logCancelNotifClicked(String currency) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        analytics.logEvent("liquidity_pool_cancel_notify", params);
    }

    public void trackCurrency(String currency) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        analytics.logEvent("liquidity_pool_currency", params);
    }

    public void trackParticipation(String currency) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        analytics.logEvent("liquidity_pool_participation", params);
    }

    /**
     * type goes under type for the liquidity_pool_video event.
     */
    public void trackLiquidityPoolVideo(String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        analytics.logEvent("liquidity_pool_video", params);
    }

    /**
     * The my-pool, FAQ and website clicks send empty Bundles.
     */
    public void logMyPoolClicked() {
        analytics.logEvent("liquidity_pool_my_pool", new Bundle());
    }

    public void logLiquidityPoolFaqClicked() {
        analytics.logEvent("liquidity_pool_faq", new Bundle());
    }

    public void logLiquidityPoolWebsiteClicked() {
        analytics.logEvent("liquidity_pool_website", new Bundle());
    }

    /**
     * All four staking events put currency under coin_name and period under period.
     */
    public void logStaking(String currency, String period) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        params.putString("period", period);
        analytics.logEvent("staking", params);
    }

    public void logStakingPlanSelected(String currency, String period) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        params.putString("period", period);
        analytics.logEvent("staking_plan_selected", params);
    }

    public void logCancelStakingSuccess(String currency, String period) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        params.putString("period", period);
        analytics.logEvent("cancel_staking_success", params);
    }

    /**
     * Success and failure of a staking cancellation differ only in the Firebase event name.
     */
    public void logCancelStakingFailure(String currency, String period) {
        Bundle params = new Bundle();
        params.putString("coin_name", currency);
        params.putString("period", period);
        analytics.logEvent("cancel_staking_failure", params);
    }

    public void logUserPlansShown() {
        analytics.logEvent("staking_user_plans", new Bundle());
    }

    /**
     * staking_faq and staking_guide carry no parameters.
     */
    public void logFaqClick() {
        analytics.logEvent("staking_faq", new Bundle());
    }

    public void logGuideClick() {
        analytics.logEvent("staking_guide", new Bundle());
    }

    public void logMarginRulesAccepted() {
        analytics.logEvent("margin_rules_accepted", new Bundle());
    }

    /**
     * This logs margin_history, the margin history screen, not a generic screen view.
     */
    public void logScreenView() {
        analytics.logEvent("margin_history", new Bundle());
    }

    /**
     * The margin orders and trades tabs are logged as margin_orders_tab and margin_trades_tab.
     */
    public void logOrdersTabView() {
        analytics.logEvent("margin_orders_tab", new Bundle());
    }

    public void logTradesTabView() {
        analytics.logEvent("margin_trades_tab", new Bundle());
    }

    /**
     * market goes under market_type and amount under amount, as text.
     */
    public void logEditCollateral(String market, String amount) {
        Bundle params = new Bundle();
        params.putString("market_type", market);
        params.putString("amount", amount);
        analytics.logEvent("edit_collateral", params);
    }

    /**
     * This logs margin_cancel_order with market_type and order_type.
     */
    public void orderCanceled(String market, String orderType) {
        Bundle params = new Bundle();
        params.putString("market_type", market);
        params.putString("order_type", orderType);
        analytics.logEvent("margin_cancel_order", params);
    }

    /**
     * This logs margin_close_position with market_type and order_type.
     */
    public void trackOrder(String market, String orderType) {
        Bundle params = new Bundle();
        params.putString("market_type", market);
        params.putString("order_type", orderType);
        analytics.logEvent("margin_close_position", params);
    }

    // Event ids passed to Metrix.
    public static class AnalyticsEvents {

        /**
         * Metrix.newEvent receives these strings as they are. TYPED_EVENT and WIDGET_ACTION also
         * serve as Firebase event names, so changing either renames that event in both back ends.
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

        /**
         * These ids back the authentication steps, order cancels, deposits, withdrawals and
         * referral actions.
         */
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

        /**
         * These ids back the market tabs, coin history, favorites, bank items, alerts, charts,
         * orders, widget, shortcuts, new address, authentication start and dashboard tabs.
         */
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
