/*
 * Keeps the app's settings, feature flags, cached server lists and home-screen widget choices in
 * one private SharedPreferences file, "NBXPref", behind typed getters and setters. Setters put
 * values on a single shared editor and then commit (written synchronously) or apply (written in
 * the background), and getters supply a default when a key is missing. Several getters decode Gson
 * JSON or fall back to bundled asset text or built-in coin lists. login and completeLogin store
 * the token in SecurePrefs, mark the session, fetch the profile through setProfileTestnet (which
 * also copies its feature list into the OCO, XCHANGE, ticketing and PORTFOLIO flags) and hand the
 * push token to sendFirebaseToken. clearSession undoes the session keys and then calls
 * resetAppState.
 */
package ir.dalrotor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.dalrotor.activities.LoginActivity;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.callbacks.OnTextListener;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.ShortCut;
import ir.dalrotor.models.User;
import ir.dalrotor.options.LanguageOption;
import ir.dalrotor.options.ThemeOption;
import ir.dalrotor.utils.SecurePrefs;
import ir.dalrotor.utils.ShortcutFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import market.nobitex.testnet.R;

public class AppPreferences {

    int retryCount = 0;
    /**
     * The preferences file opened by the constructor; every getter reads from it, and apply and
     * commit both update its in-memory view at once, so a getter called right after a setter sees
     * the new value.
     */
    SharedPreferences prefs;
    /**
     * One editor created in the constructor and reused by every setter of this instance; puts
     * collect on it until the next commit or apply, so a commit in one method also writes anything
     * another method put and did not yet write.
     */
    SharedPreferences.Editor editor;
    Context context;
    /**
     * Read only by resetAppState, which clears its tables when the field is non-null and skips
     * that step otherwise.
     */
    WalletDao database;

    /**
     * Any Context opens the same "NBXPref" file in MODE_PRIVATE, so separate instances share
     * stored values but each has its own editor.
     */
    public AppPreferences(Context c) {
        context = c;
        prefs = c.getSharedPreferences("NBXPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Read by sendFirebaseToken to decide whether an already stored push token still needs
     * uploading; committed so the flag is on disk before the network call starts.
     */
    private void setFirebaseTokenPendingSend(boolean b) {
        editor.putBoolean("firebase_token_pending_send", b);
        editor.commit();
    }

    /**
     * Holds the last push token seen; sendFirebaseToken compares new tokens against it and
     * getFirebaseToken returns it, with an empty string when none was stored.
     */
    private void setFirebaseToken(String token) {
        editor.putString("firebase_token", token);
        editor.commit();
    }

    private boolean isFirebaseTokenPendingSend() {
        return prefs.getBoolean("firebase_token_pending_send", false);
    }

    public boolean isBetaEnabled() {
        return prefs.getBoolean("beta_enabled", false);
    }

    public boolean isHideZeroBalancesEnabled() {
        return prefs.getBoolean("hide_zero_balances_enabled", false);
    }

    // The gift hub's history button shows unless the stored flag turns it off.
    public boolean isGiftCardHistoryEnabled() {
        return prefs.getBoolean("gift_card_history_enabled", true);
    }

    /**
     * The key is spelled "oriantation" and must match getOrientation, which setSpotOrientation and
     * getSpotOrientation also go through.
     */
    public void setOrientation(String s) {
        editor.putString("oriantation", s);
        editor.commit();
    }

    /**
     * Unboxes from a primitive read, so it never returns null; clearSession removes the key, which
     * brings it back to false.
     */
    public Boolean getIgnoreTfa() {
        return prefs.getBoolean("IGNORE_TFA", false);

    }

    public boolean isLightTheme() {
        return prefs.getBoolean("light_theme", false);
    }

    public void setLightTheme(boolean b) {
        editor.putBoolean("light_theme", b);
        editor.commit();
    }

    /**
     * Zero means nothing was recorded; completeLogin writes System.currentTimeMillis() here once
     * the profile arrives.
     */
    public long getLastEmailSent() {
        return prefs.getLong("last_email_sent", 0L);
    }

    /**
     * Set to true by login and completeLogin and removed by clearSession, so a missing key reads
     * as logged out; requireLogin, validateSession and sendFirebaseToken all branch on it.
     */
    public boolean isLoggedIn() {
        return prefs.getBoolean("IsLoggedIn", false);
    }

    /** A guest session: the app used without an account. */
    public boolean isGuest() {
        return prefs.getBoolean("is_guest", false);
    }

    public void setListType(int i) {
        editor.putInt("list_type", i);
        editor.commit();
    }

    /**
     * Builds a fresh map on each call from the three keys saveVersionInfo writes; before anything
     * is saved both versions read "0" and the description is empty.
     */
    public HashMap<String, String> getVersionInfo() {
        HashMap<String, String> res = new HashMap<>();
        res.put("last_version", prefs.getString("last_version", "0"));
        res.put("min_version", prefs.getString("min_version", "0"));
        res.put("description", prefs.getString("description", ""));
        return res;
    }

    public boolean isLongClickListenerEnable() {
        return prefs.getBoolean("LongClickListenerEnable", true);
    }

    /**
     * The Integer is unboxed by putInt, so a null argument throws NullPointerException;
     * getLockTime returns -1 until a value is stored.
     */
    public void setLockTime(Integer i) {
        editor.putInt("lock_time", i);
        editor.commit();
    }

    /**
     * Two is returned until setWalletSteps stores another count.
     */
    public long getWalletSteps() {
        return prefs.getLong("wallet_steps", 2L);
    }

    public void setNotificationStatus(boolean b) {
        editor.putBoolean("notification_status", b);
        editor.commit();
    }

    public void setLongClickListenerEnable(boolean b) {
        editor.putBoolean("LongClickListenerEnable", b);
        editor.commit();
    }

    public String getOrientation() {
        return prefs.getString("oriantation", "vertical");
    }

    public boolean isNotificationStatus() {
        return prefs.getBoolean("notification_status", true);
    }

    /**
     * The stored text overrides the bundled asset that getAmountPrecisions reads when this key is
     * missing.
     */
    public void setAmountPrecisions(String chartDataBTCUSDT) {
        editor.putString("amount_precisions", chartDataBTCUSDT);
        editor.apply();
    }

    public Integer getListType() {
        return prefs.getInt("list_type", 1);
    }

    public boolean isOrderConfirmationEnabled() {
        return prefs.getBoolean("order_confirmation_enabled", true);
    }

    /**
     * The key ends in an underscore and must match getMinTomanOrder, which returns "3000000.0"
     * until a value is stored; amounts stay as strings and callers parse them.
     */
    public void setMinTomanOrder(String s) {
        editor.putString("min_tooman_order_", s);
        editor.apply();
    }

    public int getLockTime() {
        return prefs.getInt("lock_time", -1);
    }

    public boolean isPinEnabled() {
        return prefs.getBoolean("pin_enabled", false);
    }

    /**
     * Paired with getMinUsdtOrder, whose default is "11.0".
     */
    public void setMinUsdtOrder(String s) {
        editor.putString("min_usdt_order_", s);
        editor.apply();
    }

    /**
     * A stored value wins; otherwise the asset text/amount_precisions.txt is read on every call,
     * and the result is null when readAssetFile fails.
     */
    public String getAmountPrecisions() {
        String amountPrecision = prefs.getString("amount_precisions", null);
        return amountPrecision != null ? amountPrecision : readAssetFile("text/amount_precisions.txt");
    }

    public void setGiftCardRules(boolean b) {
        editor.putBoolean("giftCardRules", b);
        editor.commit();
    }

    /**
     * The Long is unboxed, so null throws; getFetchNotifs reads the same "fetch_notifs" key and
     * returns 0 when it was never set.
     */
    public void setLastNotificationFetch(Long aLong) {
        editor.putLong("fetch_notifs", aLong);
        editor.apply();
    }

    public String getMinTomanOrder() {
        return prefs.getString("min_tooman_order_", "3000000.0");
    }

    public void setOco(boolean b) {
        editor.putBoolean("OCO", b);
        editor.commit();
    }

    public String getMinUsdtOrder() {
        return prefs.getString("min_usdt_order_", "11.0");
    }

    public void setOcoAll(boolean b) {
        editor.putBoolean("OCO_ALL", b);
        editor.commit();
    }

    public long getFetchNotifs() {
        return prefs.getLong("fetch_notifs", 0);
    }

    /**
     * All removals are batched on the editor and written by the single commit below, and only then
     * does resetAppState clear the database, biometric and PIN state. The session token lives in
     * SecurePrefs and is cleared there rather than through the editor. Keys such as
     * firebase_token, OCO_ALL, XCHANGE_ALL, PORTFOLIO_ALL, the *_REQUESTED flags, themes and
     * favourites are not in this list and survive a logout.
     */
    public void clearSession() {
        editor.remove("profile");
        SecurePrefs.setToken(null);
        editor.remove("IsLoggedIn");
        editor.remove("username");
        editor.remove("user_has_trade");
        editor.remove("worng_pin");
        editor.remove("worng_pin_time");
        editor.remove("VISIBILITY_BALANCE");
        editor.remove("FLOATING_BUTTON");
        editor.remove("PROFITS_LOSSES");
        editor.remove("PORTFOLIO");
        editor.remove("AUTHENTICATION_FIRST_TIME");
        editor.remove("PROFITS_LOSSES_VALUE_2");
        editor.remove("PROFITS_LOSSES_PERCENT_2");
        editor.remove("profile");
        editor.remove("profile_testnet");
        editor.remove("IGNORE_TFA");
        editor.remove("list_type");
        editor.remove("XCHANGE");
        editor.remove("OCO");
        editor.remove("beta_enabled");
        editor.remove("PORTFOLIO");
        editor.remove("ticketing");
        editor.remove("ticketing_all");
        editor.commit();
        // Runs after the commit, and itself commits the fingerprint and PIN flags, so both batches
        // are on disk when clearSession returns; the database wipe may still be running on its
        // background thread.
        resetAppState();

    }

    /**
     * Cleared again by clearMarketPair together with the stored market pair.
     */
    public void markOpenOrdersCached() {
        editor.putBoolean("open_orders_is_cached", true);
        editor.commit();
    }

    public boolean isOco() {
        return prefs.getBoolean("OCO", false);
    }

    /**
     * True when either OCO or OCO_ALL is set; setProfileTestnet writes only OCO, and setOcoAll is
     * the only writer of OCO_ALL.
     */
    public boolean isOcoEnabled() {
        return isOco() || isOcoAll();
    }

    /**
     * Convert is stored under the XCHANGE keys, so this ORs XCHANGE and XCHANGE_ALL.
     */
    public boolean isConvertEnabled() {
        return isXchange() || isXchangeAll();
    }

    /**
     * Same pattern for ticketing: the lower-case "ticketing" and "ticketing_all" keys, either one
     * enabling it.
     */
    public boolean isTicketingEnabled() {
        return isTicketing() || isTicketingAll();
    }

    /**
     * Each *_REQUESTED flag below is only ever set to true by setFeatureRequested.
     */
    public boolean isOcoRequested() {
        return prefs.getBoolean("OCO_REQUESTED", false);
    }

    public boolean isConvertRequested() {
        return prefs.getBoolean("XCHANGE_REQUESTED", false);
    }

    public boolean isTicketingRequested() {
        return prefs.getBoolean("TICKETING_REQUESTED", false);
    }

    /** The server took the user's request for a feature (oco, convert, ticketing): its settings row stays hidden. */
    public void setFeatureRequested(String feature) {
        // Maps the feature name to a key prefix, e.g. "convert" gives XCHANGE and stores
        // XCHANGE_REQUESTED=true; any other name, such as "portfolio", leaves key null and nothing
        // is written, and a null feature throws on equals.
        String key = feature.equals("oco") ? "OCO" : feature.equals("convert") ? "XCHANGE" : feature.equals("ticketing") ? "TICKETING" : null;
        if (key != null) {
            editor.putBoolean(key + "_REQUESTED", true);
            editor.commit();
        }
    }

    /**
     * Defaults to false; no setter for this key is shown here.
     */
    public boolean hasRestrictedAccess() {
        return prefs.getBoolean("RESTRICTED_ACCESS", false);
    }

    public boolean hasRestrictedRequest() {
        return prefs.getBoolean("RESTRICTED_REQUEST", false);
    }

    /**
     * Asks FirebaseMessaging for the token asynchronously and reports through the listener from
     * the completion callback: onTextChanged with the token on success, onClear on failure.
     * Nothing is stored here; login and completeLogin pass the result to sendFirebaseToken, which
     * stores it. The AtomicReference just carries the result inside the lambda.
     */
    public void fetchFcmToken(OnTextListener listener) {
        AtomicReference<String> fcmToken = new AtomicReference<>("");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                listener.onClear();
                return;
            }
            fcmToken.set(task.getResult());
            listener.onTextChanged(fcmToken.get());
        });

    }

    /**
     * getOptionsV2 prefers this stored text over the bundled text/optionsv2.txt asset.
     */
    public void setOptionsV2New(String s) {
        editor.putString("options_v2_new", s);
        editor.apply();
    }

    public boolean isOcoAll() {
        return prefs.getBoolean("OCO_ALL", false);
    }

    public void clearWallets() {
        // remove and commit are chained on the shared editor, so any other pending puts are
        // written with this removal.
        editor.remove("wallets").commit();

    }

    public void setOrderConfirmationEnabled(boolean b) {
        editor.putBoolean("order_confirmation_enabled", b);
        editor.commit();
    }

    // Instant order registration (the trade page sheet's switch): orders go in without the
    // confirmation sheet.
    public boolean isInstantRegistrationEnabled() {
        // The inverse of order_confirmation_enabled, which defaults to true, so instant
        // registration starts off.
        return !isOrderConfirmationEnabled();
    }

    public void setInstantRegistrationEnabled(boolean b) {
        // Stores the opposite value: enabling instant registration writes
        // order_confirmation_enabled=false.
        setOrderConfirmationEnabled(!b);
    }

    public boolean isPortfolio() {
        return prefs.getBoolean("PORTFOLIO", false);
    }

    /**
     * Removes the plain "token" key in this file that getToken and getPendingToken read; the
     * session token set by login is kept in SecurePrefs instead.
     */
    public void clearPendingToken() {
        editor.remove("token");
        editor.commit();
    }

    public void setPinEnabled(boolean b) {
        editor.putBoolean("pin_enabled", b);
        editor.commit();
    }

    public boolean isPortfolioAll() {
        return prefs.getBoolean("PORTFOLIO_ALL", false);
    }

    public void setActiveCurrencies(List<String> activeList) {
        // Stored as a JSON array through the app's Gson; getActiveCurrencies decodes it and falls
        // back to AppUtils.CoinLists.getTopCoinSymbols() while the key is missing.
        editor.putString("activeCurrencies", App.getInstance().getGson().toJson(activeList));
        editor.commit();
    }

    public void setPricePrecisions(String s) {
        editor.putString("price_precisions", s);
        editor.apply();
    }

    /**
     * Same rule as getAmountPrecisions: a stored string wins, else the asset
     * text/price_precisions.txt, or null if that asset cannot be read.
     */
    public String getPricePrecisions() {
        String pricePrecisions = prefs.getString("price_precisions", null);
        return pricePrecisions != null ? pricePrecisions : readAssetFile("text/price_precisions.txt");
    }

    public void setAllCurrencyPairs(Set<String> allCurrencyPairs) {
        Gson gsonInstance = new Gson();
        // convert java object to JSON format,
        // and returned as JSON formatted string
        String json = gsonInstance.toJson(allCurrencyPairs);
        // Gson writes a set as a JSON array in its iteration order, e.g. {"a","b"} becomes
        // ["a","b"]; getAllCurrencyPairs reads it back into a HashSet.
        editor.putString("all_currency_pairs", json);
        editor.apply();
    }

    public void setRateDialog(boolean b) {
        editor.putBoolean("rate_dialog", b);
        editor.apply();
    }

    public Double getProfitsLossesPercent() {
        // The value is kept as text written by Double.toString and parsed back here, so the
        // default "0.0" gives 0.0 and any unparsable stored text throws NumberFormatException.
        return Double.parseDouble(prefs.getString("PROFITS_LOSSES_PERCENT_2", "0.0"));
    }

    public void setVisibilityBalance(boolean b) {
        editor.putBoolean("VISIBILITY_BALANCE", b);
        editor.commit();
    }

    public void setRiskAccepted(boolean b) {
        // The key is spelled "risk_acepted" and must match isRiskAccepted.
        editor.putBoolean("risk_acepted", b);
        editor.commit();
    }

    public boolean isProfitsLosses() {
        // Defaults to true until setProfitsLosses stores false; clearSession removes it, which
        // brings it back to true.
        return prefs.getBoolean("PROFITS_LOSSES", true);
    }

    public void setVisibilityDashboard(boolean b) {
        editor.putBoolean("VISIBILITY_DASHBOARD", b);
        editor.commit();
    }

    public void setShortCut(List<ShortCut> shortCuts) {
        // Stored as JSON through the app's Gson; getShortCuts decodes it with a TypeToken and
        // builds the default home shortcuts while the key is missing.
        editor.putString("short_cut", App.getInstance().getGson().toJson(shortCuts));
        editor.commit();
    }

    public Double getProfitsLossesValue() {
        // Parsed the same way as getProfitsLossesPercent, with 0.0 when nothing was stored.
        return Double.parseDouble(prefs.getString("PROFITS_LOSSES_VALUE_2", "0.0"));
    }

    public void setDefaultTheme(boolean b) {
        editor.putBoolean("default_theme", b);
        editor.commit();
    }

    public void setShowLegacy(Boolean b) {
        // Shares the "show_legacy" key with setSegwitEnabled, which stores the inverted value.
        editor.putBoolean("show_legacy", b);
        editor.apply();
    }

    /** Whether the discount screen's notice was dismissed with "got it". */
    public boolean getDiscountNotice() {
        return prefs.getBoolean("discount_notice", false);
    }

    public void setDiscountNotice(Boolean b) {
        editor.putBoolean("discount_notice", b);
        editor.apply();
    }

    public boolean isRateDialog() {
        return prefs.getBoolean("rate_dialog", false);
    }

    public void setFavorites(Set<FavoriteMarket> marketSearchHistory) {
        // Gson writes the set as a JSON array in iteration order; getFavorites reads it back into
        // a LinkedHashSet, so a LinkedHashSet argument keeps its order across the round trip.
        Gson gsonInstance = new Gson();
        String favorites = gsonInstance.toJson(marketSearchHistory);
        editor.putString("favorites", favorites);
        editor.apply();
    }

    public void enableStopLossRisk() {
        // Only ever writes true; the key is spelled "stop_loss_riks" and matches isStopLossRisk,
        // while the "_ft" variant is a separate flag.
        editor.putBoolean("stop_loss_riks", true);
        editor.commit();
    }

    public Boolean isTreeMapSeen() {
        return prefs.getBoolean("tree_map_seen", false);
    }

    public void setFloatingButton(boolean b) {
        editor.putBoolean("FLOATING_BUTTON", b);
        editor.commit();
    }

    /**
     * Writes any key under its given name; getString reads any key back with a caller default, so
     * callers must agree on the key text.
     */
    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public boolean isRiskAccepted() {
        return prefs.getBoolean("risk_acepted", false);
    }

    public void saveVersionInfo(String lastVersion, String minVersion, String changeLog) {
        // All three keys go out in one apply and are read together by getVersionInfo.
        editor.putString("last_version", lastVersion);
        editor.putString("min_version", minVersion);
        editor.putString("description", changeLog);
        editor.apply();
    }

    public void setSupportChatPlatformTestnet(String s) {
        editor.putString("support_chat_platform_testnet", s);
        editor.commit();
    }

    /**
     * Builds a two-element array {source, destination}; with nothing stored it is {"btc","irt"},
     * which is also what clearMarketPair restores.
     */
    public String[] getMarketPair() {
        return new String[]{prefs.getString("marketPairSrc", "btc"),
                prefs.getString("marketPairDst", "irt")};
    }

    public void setPortfolio(boolean b) {
        editor.putBoolean("PORTFOLIO", b);
        editor.commit();
    }

    public void setTfaDeviceId(String s) {
        editor.putString("tfa_device_id", s);
        editor.commit();
    }

    public List<ShortCut> getShortCuts() {
        // A missing key means nothing was saved yet, so ShortcutFactory builds the default home
        // shortcuts from the context instead.
        String shortCut = prefs.getString("short_cut", null);
       if(shortCut == null)
           return ShortcutFactory.Companion.createHomeShortcuts(context);
        return App.getInstance().getGson().fromJson(shortCut, new TypeToken<List<ShortCut>>() {
        }.getType());
    }

    public void setPortfolioAll(boolean b) {
        editor.putBoolean("PORTFOLIO_ALL", b);
        editor.commit();
    }

    public void setTestingCurrencies(List<String> testingCurrencies) {
        // getTestingCurrencies decodes this JSON and returns an empty list while the key is
        // missing.
        editor.putString("testingCurrencies", App.getInstance().getGson().toJson(testingCurrencies));
        editor.commit();
    }


    public boolean isShowLegacy() {
        return prefs.getBoolean("show_legacy", false);
    }

    /**
     * The BTC deposit address type: segwit unless legacy was chosen (the same flag as isShowLegacy).
     */
    public boolean isSegwitEnabled() {
        return !isShowLegacy();
    }

    public void setSegwitEnabled(Boolean segwit) {
        // The Boolean is unboxed, so null throws; segwit=true stores show_legacy=false, and
        // isSegwitEnabled inverts it back.
        editor.putBoolean("show_legacy", !segwit);
        editor.commit();
    }

    public void setProfitsLossesPercent(Double value) {
        // Double.toString turns 12.5 into "12.5", which getProfitsLossesPercent parses back; a
        // null value throws NullPointerException.
        editor.putString("PROFITS_LOSSES_PERCENT_2", value.toString());
        editor.commit();
    }

    public void setTicketing(boolean b) {
        // Written with apply while setOco and setXchange commit; all three update the in-memory
        // view immediately, so readers see the value at once either way.
        editor.putBoolean("ticketing", b);
        editor.apply();
    }

    public boolean isStopLossRisk() {
        return prefs.getBoolean("stop_loss_riks", false);
    }

    public void setProfitsLosses(boolean b) {
        editor.putBoolean("PROFITS_LOSSES", b);
        editor.commit();
    }

    public void setTicketingAll(boolean b) {
        editor.putBoolean("ticketing_all", b);
        editor.apply();
    }

    public void requireLogin() {
        // Does nothing when logged in. Otherwise it starts LoginActivity without waiting: NEW_TASK
        // is required by Android when the context is not an Activity, and CLEAR_TOP finishes
        // activities above an existing LoginActivity in that task.
        if (!isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void setProfitsLossesValue(Double value) {
        editor.putString("PROFITS_LOSSES_VALUE_2", value.toString());
        editor.commit();
    }

    public void setTimeInMillis(long timeInMillis) {
        editor.putLong("time_in_millis", timeInMillis);
        editor.commit();
    }

    public void validateSession() {
        // Only a body with "status" equal to "invalid" while logged in ends the session here:
        // toast, clearSession, then setUserVerified(false). Any other status, a missing body or a
        // network failure leaves the session as it is.
        App.getInstance().getApiService().checkSession().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                ApiResponse mResponse = new ApiResponse(response);
                if (mResponse.getBody() != null && mResponse.getBody().has("status") && mResponse.getBody().get("status").getAsString().equals("invalid")) {
                    // Goes through the App's AppPreferences instance rather than this one; both
                    // read the same file, so the login state is the same.
                    if (App.getInstance().getAppPreferences().isLoggedIn()) {
                        App.getInstance().showToast(App.getInstance().getString(R.string.session_expired));
                        App.getInstance().getAppPreferences().clearSession();
                        App.getInstance().setUserVerified(false);
                    }
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * An empty string is returned until setTfaDeviceId stores an id.
     */
    public String getTfaDeviceId() {
        return prefs.getString("tfa_device_id", "");
    }

    public void setMarketPair(String[] pair) {
        // Writes pair[0] as source and pair[1] as destination; an array shorter than two throws
        // ArrayIndexOutOfBoundsException, and extra elements are ignored.
        editor.putString("marketPairSrc", pair[0]);
        editor.putString("marketPairDst", pair[1]);
        editor.commit();
    }

    public void setTopCurrencies(List<String> topCurrencies) {
        editor.putString("topCurrencies", App.getInstance().getGson().toJson(topCurrencies));
        editor.commit();
    }

    public void clearMarketPair() {
        editor.remove("marketPairSrc");
        editor.remove("marketPairDst");
        // The open-orders cache flag is dropped together with the pair, so markOpenOrdersCached
        // has to run again once a pair is chosen.
        editor.remove("open_orders_is_cached");
        editor.commit();
    }

    public List<String> getTestingCurrencies() {
        // Empty list when nothing was stored; otherwise the JSON array written by
        // setTestingCurrencies.
        String testingCurrencies = prefs.getString("testingCurrencies", null);
        if (testingCurrencies == null) {
            return new ArrayList<>();
        }
        return App.getInstance().getGson().fromJson(testingCurrencies, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setProfileTestnet(User mProfileTestnet) {
        // A null profile is written as the JSON text "null", which getProfileTestnet decodes back
        // to null.
        editor.putString("profile_testnet", App.getInstance().getGson().toJson(mProfileTestnet));
        editor.commit();
        // The features granted to this user come with the profile's options, named as its feature requests name them.
        List<String> features = mProfileTestnet == null || mProfileTestnet.getOptions() == null ? null : mProfileTestnet.getOptions().getFeatures();
        // Each flag is set from an exact, case-sensitive match, e.g. features ["oco","Portfolio"]
        // gives OCO=true, XCHANGE=false, ticketing=false, PORTFOLIO=true; when the profile, its
        // options or the list is null, all four flags keep their old values.
        if (features != null) {
            setOco(features.contains("oco"));
            setXchange(features.contains("convert"));
            setTicketing(features.contains("ticketing"));
            setPortfolio(features.contains("Portfolio"));
        }
    }

    public void markTreeMapSeen() {
        editor.putBoolean("tree_map_seen", true);
        editor.commit();
    }

    public void clearMarketSearchHistory() {
        // Putting a null string removes the key in SharedPreferences, so getMarketSearchHistory
        // returns an empty list afterwards.
        editor.putString("market_search_history", null);
        editor.commit();
    }

    public boolean isTicketing() {
        return prefs.getBoolean("ticketing", false);
    }

    public void setWidgetCurrencyPairs(ArrayList<String> currencyPairs) {
        // An empty list returns before anything is written, so the previously stored pairs stay in
        // place.
        if (currencyPairs.size() == 0) {
            return;
        }
        String result = currencyPairs.get(0);

        // Joins the pairs with commas, e.g. ["a","b","c"] becomes "a,b,c"; getWidgetCurrencyPairs
        // splits on commas, so a pair that itself contains a comma would come back as two entries.
        for (int i = 1; i < currencyPairs.size(); i++) {
            result += "," + currencyPairs.get(i);
        }
        editor.putString("widget_currency_pairs", result);
        editor.apply();
    }

    public void setUsername(String username) {
        editor.putString("username", username);
        editor.apply();
    }

    public void resetAppState() {

        // The database wipe runs on AsyncTask's background executor, so it can still be in
        // progress after this method returns, while the steps below run at once on the caller's
        // thread.
        AsyncTask.execute(() -> {
            if (database != null)
                database.clearAll();
        });
        setFingerprintEnabled(false);
        setPinEnabled(false);
        SecurePrefs.setPin(null);
        // -1 is the user id App is left with after a reset.
        App.getInstance().setUserId(-1);
    }

    public boolean isTicketingAll() {
        return prefs.getBoolean("ticketing_all", false);
    }

    public void refreshFirebaseToken() {
        // The stored token always equals itself, so this uploads only while the pending flag is
        // set, and does nothing when the stored token is empty.
        sendFirebaseToken(getFirebaseToken());
    }

    public void setWalletBackground(boolean b) {
        editor.putBoolean("wallet_background", b);
        editor.apply();
    }

    public void login(String username, String token) {
        // Order matters: IsLoggedIn is committed before sendFirebaseToken runs below, because that
        // method uploads only while logged in.
        SecurePrefs.setToken(token);
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("username", username);
        editor.commit();

        // Read once here: an empty value means no push token is stored yet, so one is fetched;
        // otherwise the stored one is re-sent.
        var fcmToken = getFirebaseToken();

        // The profile request carries the new token with a "token " prefix; an unsuccessful
        // response returns without storing anything and a failure is ignored, so the earlier
        // stored profile and feature flags stay.
        App.getInstance().getApiService().getProfile("token " + token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                var mResponse = new ApiResponse(response);
                if (!mResponse.isSuccessful())
                    return;
                User mProfile = App.getInstance().getGson().fromJson(mResponse.getBody().getAsJsonObject("profile"), User.class);
                App.getInstance().getAppPreferences().setProfileTestnet(mProfile);
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });


        // The fetch is asynchronous, so the upload happens later from the listener; on failure
        // onClear does nothing and no token is stored.
        if (fcmToken.isEmpty()) {
            fetchFcmToken(new OnTextListener() {
                @Override
                public void onTextChanged(String text) {
                    sendFirebaseToken(text);
                }

                @Override
                public void onClear() {

                }
            });
        } else {
            sendFirebaseToken(fcmToken);
        }

    }

    public long getTimeInMillis() {
        // Zero until setTimeInMillis stores a time.
        return prefs.getLong("time_in_millis", 0l);
    }

    public void setWidgetLastUpdate(long widgetLastUpdate) {
        editor.putLong("widget_last_update", widgetLastUpdate);
        editor.commit();
    }

    public HashSet<String> getAllCurrencyPairs() {
        HashSet<String> allCurrencyPairs = new HashSet<>();
        String currencyPairs = prefs.getString("all_currency_pairs", null);
        // Gson returns null for a null string, so a missing key leads to the empty set returned
        // below.
        allCurrencyPairs = new Gson().fromJson(currencyPairs, new TypeToken<HashSet<String>>() {
        }.getType());
        if (allCurrencyPairs == null) {
            return new HashSet<>();
        }
        return allCurrencyPairs;
    }

    public String getUsername() {
        String username = prefs.getString("username", null);
        return username;
    }

    public void setConfirmTestnet(Boolean b) {

        editor.putBoolean("confirm_testnet", b);
        editor.apply();
    }

    public void setWrongPin(int times) {
        // The key is spelled "worng_pin"; clearSession removes it together with "worng_pin_time",
        // and getWrongPin returns 0 when it is missing.
        editor.putInt("worng_pin", times);
        editor.apply();
    }

    public boolean isKyc() {
        // Defaults to true until setKyc stores false.
        return prefs.getBoolean("KYC", true);
    }

    public User getProfileTestnet() {
        // Decoded from JSON on each call, so callers get a new User object every time; null when
        // no profile is stored or "null" was saved.
        String profileTestnet = prefs.getString("profile_testnet", null);
        if (profileTestnet == null) {
            return null;
        }
        return App.getInstance().getGson().fromJson(profileTestnet, User.class);
    }

    /**
     * This and the getters below all return getProfileTestnet(); the save methods further down all
     * go through setProfileTestnet and so also refresh the feature flags.
     */
    public User prefsToken() {
        return getProfileTestnet();
    }

    public User getProfile() {
        return getProfileTestnet();
    }

    public User getUserProfile() {
        return getProfileTestnet();
    }

    public User getUser() {
        return getProfileTestnet();
    }

    public User getCurrentUser() {
        return getProfileTestnet();
    }

    public void saveUser(User user) {
        setProfileTestnet(user);
    }

    public void saveUserProfile(User user) {
        setProfileTestnet(user);
    }

    public void setUser(User user) {
        setProfileTestnet(user);
    }

    public boolean isDarkTheme() {
        // The inverse of light_theme, which defaults to false, so the app is dark until the light
        // theme is chosen.
        return !isLightTheme();
    }

    public String getLanguage() {
        // Not stored in this file; the App's locale manager holds the language.
        return App.getInstance().getLocaleManager().getLanguage();
    }

    public void setDefaultCaptcha(String captcha) {
        // getDefaultCaptcha returns "system_default" while nothing is stored, and
        // getFallBackCaptcha returns "django-captcha".
        editor.putString("default_captcha_new", captcha);
        editor.apply();
    }

    public void setWrongPinTime(long time) {
        // A timestamp paired with the wrong PIN counter; getWrongPinTime returns 0 when it is
        // missing.
        editor.putLong("worng_pin_time", time);
        editor.apply();
    }

    public boolean isVisibilityBalance() {
        // Defaults to true, so balances show until hidden; clearSession removes the key and brings
        // it back to true.
        return prefs.getBoolean("VISIBILITY_BALANCE", true);
    }

    // The wallet tabs' names for the balance visibility and hide-zero settings above.
    public boolean isBalanceVisible() {
        return isVisibilityBalance();
    }

    public boolean getBalanceVisible() {
        return isVisibilityBalance();
    }

    public void setBalanceVisible(boolean b) {
        setVisibilityBalance(b);
    }

    public boolean getHideZero() {
        return isHideZeroBalancesEnabled();
    }

    public void setHideZero(boolean b) {
        setHideZeroBalancesEnabled(b);
    }

    public boolean isHideZero() {
        return isHideZeroBalancesEnabled();
    }

    public boolean isHideZeroSelected() {
        return isHideZeroBalancesEnabled();
    }

    // Premium and verified-business accounts: the OCO and OCO_ALL flags, as the older funds screen
    // reads them for the portfolio.
    public boolean isPremium() {
        return isOco();
    }

    public boolean isVerifiedBusiness() {
        return isOcoAll();
    }

    public boolean isEmailConfirmed() {
        return prefs.getBoolean("EMAIL_CONFIRMED", false);
    }

    // Spot-margin transfers are offered unless a flag turns a direction off.
    public boolean canTransferFromSpot() {
        return prefs.getBoolean("TRANSFER_FROM_SPOT", true);
    }

    public boolean canTransferFromMargin() {
        return prefs.getBoolean("TRANSFER_FROM_MARGIN", true);
    }

    public boolean isWalletBackground() {
        return prefs.getBoolean("wallet_background", false);
    }

    public void setFallBackCaptcha(String fall_back_captcha) {
        // Read back by getFallBackCaptcha.
        editor.putString("fall_back_captcha", fall_back_captcha);
        editor.apply();
    }

    public void setXchange(boolean b) {
        editor.putBoolean("XCHANGE", b);
        editor.commit();
    }

    public boolean isVisibilityDashboard() {
        return prefs.getBoolean("VISIBILITY_DASHBOARD", false);
    }

    public boolean isWalletNet() {
        // Defaults to true until setWalletNet stores false.
        return prefs.getBoolean("wallet_net", true);
    }

    public void setDeviceId(String deviceId) {
        // getDeviceId returns an empty string while no id is stored.
        editor.putString("device_id", deviceId);
        editor.commit();
    }

    public void setXchangeAll(boolean b) {
        editor.putBoolean("XCHANGE_ALL", b);
        editor.commit();
    }

    public boolean isConfirmTestnet() {
        return prefs.getBoolean("confirm_testnet", false);
    }

    public long getFetchWallets() {
        // Zero when setFetchWallets never ran.
        return prefs.getLong("fetch_wallets", 0);
    }

    public void setExchangeCurrencies(List<String> exchangeCurrencies) {
        editor.putString("exchangeCurrencies", App.getInstance().getGson().toJson(exchangeCurrencies));
        editor.commit();
    }

    public String getSupportChatPlatformTestnet() {
        return prefs.getString("support_chat_platform_testnet", "");
    }

    public String getDefaultCaptcha() {

        return prefs.getString("default_captcha_new", "system_default");
    }

    public ArrayList<String> getWidgetCurrencyPairs() {
        String currencyPairs = prefs.getString("widget_currency_pairs", null);
        if (currencyPairs != null) {
            // Arrays.asList is copied into a new ArrayList, so callers can add to or remove from
            // the returned list.
            return new ArrayList<>(Arrays.asList(currencyPairs.split(",")));
        } else {
            return new ArrayList<>();
        }
    }

    public void setFcmEnabled(boolean b) {
        editor.putBoolean("fcm_enabled", b);
        editor.commit();
    }

    public String getFallBackCaptcha() {
        return prefs.getString("fall_back_captcha", "django-captcha");
    }

    public long getWidgetLastUpdate() {
        return prefs.getLong("widget_last_update", 0L);
    }

    public List<MarketStat> getDefaultFavMarkets() {
        // With no stored JSON the default market stats come from ShortcutFactory; otherwise the
        // stored list is decoded with a TypeToken.
        String defaultFavMarkets = prefs.getString("default_fav_market", null);
        if (defaultFavMarkets == null) {
           return ShortcutFactory.Companion.getDefaultMarketStats();
        }
        return App.getInstance().getGson().fromJson(defaultFavMarkets, new TypeToken<List<MarketStat>>() {
        }.getType());
    }

    public int getWrongPin() {
        return prefs.getInt("worng_pin", 0);
    }

    public void setFingerprintEnabled(boolean b) {
        // resetAppState calls this with false on every session clear.
        editor.putBoolean("fingerprint_enabled", b);
        editor.commit();
    }

    public String readAssetFile(String path) {
        try {
            // The asset is read in one call into a buffer sized by available() and decoded with
            // the platform default charset, which is UTF-8 on Android.
            InputStream is = context.getAssets().open(path);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String text = new String(buffer);
            return text;


        } catch (IOException e) {
            // An IOException is printed and the method returns null, which getAmountPrecisions,
            // getPricePrecisions and getOptionsV2 pass on to their callers.
            e.printStackTrace();
        }
        return null;
    }

    public long getWrongPinTime() {
        return prefs.getLong("worng_pin_time", 0L);
    }

    public void setFirstLaunch(boolean firstTimeLaunch) {
        // isFirstTimeLaunch, isFirstLaunch and shouldShowHelp all read this flag, which defaults
        // to true.
        editor.putBoolean("first_time_launch", firstTimeLaunch);
        editor.commit();
    }

    public boolean isDefaultTheme() {
        return prefs.getBoolean("default_theme", false);
    }

    public boolean isXchange() {
        return prefs.getBoolean("XCHANGE", false);
    }

    public String getDeviceId() {
        return prefs.getString("device_id", "");
    }

    public boolean isXchangeAll() {
        return prefs.getBoolean("XCHANGE_ALL", false);
    }

    public void setHideZeroBalancesEnabled(boolean b) {
        editor.putBoolean("hide_zero_balances_enabled", b);
        editor.commit();
    }

    public List<String> getExchangeCurrencies() {
        // Empty list while nothing is stored, otherwise the JSON list written by
        // setExchangeCurrencies.
        String exchangeCurrencies = prefs.getString("exchangeCurrencies", null);
        if (exchangeCurrencies == null) {
            return new ArrayList<>();
        }
        return App.getInstance().getGson().fromJson(exchangeCurrencies, new TypeToken<List<String>>() {
        }.getType());
    }

    public List<String> getAllCurrencies() {
        // Falls back to AppUtils.CoinLists.getAllCoinSymbols() while setAllCurrencies has not
        // stored a list.
        String allCurrencies = prefs.getString("allCurrencies", null);
        if (allCurrencies == null) {
            return AppUtils.CoinLists.getAllCoinSymbols();
        }
        return App.getInstance().getGson().fromJson(allCurrencies, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setMarketSearchHistory(ArrayList<String> marketSearchHistory) {
        // Stored as JSON; clearMarketSearchHistory removes the key, after which the getter returns
        // an empty list.
        editor.putString("market_search_history", App.getInstance().getGson().toJson(marketSearchHistory));
        editor.commit();
    }

    public LinkedHashSet<FavoriteMarket> getFavorites() {
        LinkedHashSet<FavoriteMarket> favorites = new LinkedHashSet<>();
        String favoritesString = prefs.getString("favorites", null);
        // A missing key gives a null string, which Gson turns into null, so the empty set below is
        // returned.
        favorites = new Gson().fromJson(favoritesString, new TypeToken<LinkedHashSet<FavoriteMarket>>() {
        }.getType());
        if (favorites == null) {
            return new LinkedHashSet<>();
        }
        return favorites;
    }

    public boolean isStopLossRiskFt() {
        // Independent of isStopLossRisk: its own key with the "_ft" suffix, set only by
        // enableStopLossRiskFt.
        return prefs.getBoolean("stop_loss_riks_ft", false);
    }

    public void setIgnoreTfa(boolean b) {
        editor.putBoolean("IGNORE_TFA", b);
        editor.commit();
    }

    public String getOptionsV2() {
        String optionsV2 = prefs.getString("options_v2_new", null);
        return optionsV2 != null ? optionsV2 : readAssetFile("text/optionsv2.txt");
    }

    /** Rial deposit fees (rates as text) and the Vandar payment-account switch; the defaults stand until set. */
    public String getJibitPIPFee() {
        return prefs.getString("jibit_pip_fee", "0");
    }

    public String getVandarFeeRate() {
        return prefs.getString("vandar_fee_rate", "0");
    }

    public boolean hasShetabFee() {
        // True once setRialDepositOptions has stored any Shetab fee, whatever its value.
        return prefs.contains("shetab_fee");
    }

    public ir.dalrotor.models.ShetabFee getShetabFee() {
        String json = prefs.getString("shetab_fee", null);
        // Decodes the stored JSON object; with nothing stored it returns a ShetabFee built from
        // three zeros.
        return json != null ? new Gson().fromJson(json, ir.dalrotor.models.ShetabFee.class) : new ir.dalrotor.models.ShetabFee(0, 0, 0);
    }

    /** Set when the rial deposit screen leaves for the payment gateway. */
    public void setDepositPending(boolean b) {
        editor.putBoolean("deposit_pending", b);
        editor.commit();
    }

    public boolean isPaymentAccountEnabled() {
        return prefs.getBoolean("payment_account_enabled", false);
    }

    /** Stores the rial deposit part of the options: the Shetab fee, the PIP and Vandar fee rates, the switch. */
    public void setRialDepositOptions(JsonObject o) {
        // shetabFee is kept as raw JSON text so getShetabFee can decode the whole object, while
        // the other three members are read as primitives. All four members must be present: a
        // missing one makes o.get return null and the next call throws.
        editor.putString("shetab_fee", o.get("shetabFee").toString());
        editor.putString("jibit_pip_fee", o.get("jibitPIPFee").getAsString());
        editor.putString("vandar_fee_rate", o.get("vandarFeeRate").getAsString());
        editor.putBoolean("payment_account_enabled", o.get("paymentAccountEnabled").getAsBoolean());
        editor.apply();
    }

    public void setBetaEnabled(Boolean b) {
        // Applied here; clearSession removes the key, so a new session starts with beta off.
        editor.putBoolean("beta_enabled", b);
        editor.apply();

    }

    public boolean isFloatingButton() {
        // Defaults to true; clearSession removes the key, which brings it back to true.
        return prefs.getBoolean("FLOATING_BUTTON", true);
    }

    public boolean isFcmEnabled() {
        return prefs.getBoolean("fcm_enabled", false);
    }

    public void enableStopLossRiskFt() {
        editor.putBoolean("stop_loss_riks_ft", true);
        editor.commit();
    }

    public String getFirebaseToken() {
        // Empty until sendFirebaseToken stores a token; login and completeLogin treat empty as
        // "fetch a token first".
        return prefs.getString("firebase_token", "");
    }

    public boolean isFingerprintEnabled() {
        return prefs.getBoolean("fingerprint_enabled", false);
    }

    public void setLastEmailSent(long l) {
        editor.putLong("last_email_sent", l);
        editor.commit();
    }

    public ArrayList<String> getMarketSearchHistory() {
        String marketSearchHistory = prefs.getString("market_search_history", null);
        // Decoded as a JSON list; an empty ArrayList is returned while the key is missing.
        if (marketSearchHistory != null) {
            return App.getInstance().getGson().fromJson(marketSearchHistory, new TypeToken<List<String>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public boolean isFirstTimeLaunch() {
        return prefs.getBoolean("first_time_launch", true);
    }

    public boolean isFirstLaunch() {
        return isFirstTimeLaunch();
    }

    public boolean shouldShowHelp() {
        return isFirstTimeLaunch();
    }

    public void setWalletSteps(long steps) {
        editor.putLong("wallet_steps", steps);
        editor.apply();
    }

    // Stores a new token and uploads it to the server while logged in; a pending flag retries an unsent token.
    void sendFirebaseToken(String token) {
        // Three cases: an empty token does nothing; the stored token is sent again only while its
        // pending flag is set; a new token is stored and flagged pending first. E.g. a new token
        // while logged out is stored with pending=true and uploaded by a later
        // refreshFirebaseToken or login.
        if (token.isEmpty()) {
            return;
        } else if (getFirebaseToken().equals(token)) {
            if (!isFirebaseTokenPendingSend()) {
                return;
            }
        } else {
            setFirebaseToken(token);
            setFirebaseTokenPendingSend(true);
        }


        // Not logged in: return with the token stored and still pending.
        if (!isLoggedIn()) {
            return;
        }
        HashMap<String, String> m = new HashMap<>();
        // The server keeps the token as the "fcm-deviceid" user preference.
        m.put("preference", "fcm-deviceid");
        m.put("value", token);
        App.getInstance().getApiService().setUserPreference(m).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse mResponse = new ApiResponse(response);
                // Any response whose body is non-null clears the pending flag; a failure leaves it
                // set, so the next call with the same token tries again.
                if (mResponse.getBody() != null) {
                    setFirebaseTokenPendingSend(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.getMessage();
            }
        });
    }

    public void setWalletNet(boolean b) {
        editor.putBoolean("wallet_net", b);
        editor.apply();
    }

    public void completeLogin(String username, String token) {

        // Same steps as login but in another order: the push token is handled before the session
        // keys are written and the profile requested.
        String fcmToken = getFirebaseToken();
        if (fcmToken.isEmpty()) {
            fetchFcmToken(new OnTextListener() {
                @Override
                public void onTextChanged(String text) {
                    sendFirebaseToken(text);
                }

                @Override
                public void onClear() {

                }
            });
        } else {
            sendFirebaseToken(fcmToken);
        }

        SecurePrefs.setToken(token);
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("username", username);
        editor.commit();

        App.getInstance().getApiService().getProfile("token " + token).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                var mResponse = new ApiResponse(response);
                if (!mResponse.isSuccessful()) return;
                User mProfile = App.getInstance().getGson().fromJson(mResponse.getBody().getAsJsonObject("profile"), User.class);
                // Records the current time as the last email sent before storing the profile.
                App.getInstance().getAppPreferences().setLastEmailSent(System.currentTimeMillis());
                App.getInstance().getAppPreferences().setProfileTestnet(mProfile);
                // Only when a stored profile with verification data reports the email as
                // unverified is the user marked unverified; a missing profile or missing
                // verifications leave the verified state as it is.
                if (!(App.getInstance().getAppPreferences().getProfileTestnet() == null || App.getInstance().getAppPreferences().getProfileTestnet().getVerifications() == null)) {
                    if (!App.getInstance().getAppPreferences().getProfileTestnet().getVerifications().getEmail()) {
                        App.getInstance().setUserVerified(false);
                    }

                }

            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    public String getToken() {
        // Reads the plain "token" key in this file, null when missing; login and completeLogin
        // keep their token in SecurePrefs and do not write here.
        return prefs.getString("token", null);
    }

    public String getPendingToken() {
        return getToken();
    }

    public void setAllCurrencies(List<String> allCurrencies) {
        // getAllCurrencies decodes this JSON list.
        editor.putString("allCurrencies", App.getInstance().getGson().toJson(allCurrencies));
        editor.commit();
    }

    public void setFetchWallets(Long aLong) {
        // The Long is unboxed by putLong, so null throws; getFetchWallets reads this key.
        editor.putLong("fetch_wallets", aLong);
        editor.apply();
    }

    public List<String> getActiveCurrencies() {
        // Falls back to the top coin symbols while nothing is stored.
        String activeCurrencies = prefs.getString("activeCurrencies", null);
        if (activeCurrencies == null) {
            return AppUtils.CoinLists.getTopCoinSymbols();
        }
        return App.getInstance().getGson().fromJson(activeCurrencies, new TypeToken<List<String>>() {
        }.getType());
    }

    public List<String> getTopCurrencies() {
        // Falls back to AppUtils.CoinLists.getMainCoinSymbols() while nothing is stored.
        String topCurrencies = prefs.getString("topCurrencies", null);
        if (topCurrencies == null) {
            return AppUtils.CoinLists.getMainCoinSymbols();
        }
        return App.getInstance().getGson().fromJson(topCurrencies, new TypeToken<List<String>>() {
        }.getType());
    }

    public void setKyc(boolean b) {
        editor.putBoolean("KYC", b);
        editor.apply();
    }

    // The trade settings screen: the spot page's orientation is the one stored by setOrientation;
    // the margin page keeps its own. The three switches are stored as they are set.
    public String getSpotOrientation() {
        // Reads the "oriantation" key through getOrientation, so the spot page and any older
        // callers of setOrientation share one value.
        return getOrientation();
    }

    public void setSpotOrientation(String s) {
        setOrientation(s);
    }

    public String getMarginOrientation() {
        // The margin page uses its own key, "orientation_margin", with the same "vertical" default
        // as the spot page.
        return prefs.getString("orientation_margin", "vertical");
    }

    public void setMarginOrientation(String s) {
        editor.putString("orientation_margin", s);
        editor.commit();
    }

    // The margin page's gates: enabled once the intro video sheet closes, then the rules and the
    // quiz; the tour entry of its menu.
    public boolean isMarginEnabled() {
        // Each margin gate defaults to false and is only opened by its own setter.
        return prefs.getBoolean("margin_enabled", false);
    }

    public void setMarginEnabled(boolean b) {
        editor.putBoolean("margin_enabled", b);
        editor.commit();
    }

    public boolean hasAcceptedMarginRules() {
        return prefs.getBoolean("margin_rules_accepted", false);
    }

    public void setMarginRulesAccepted(boolean b) {
        editor.putBoolean("margin_rules_accepted", b);
        editor.commit();
    }

    public boolean hasPassedMarginQuiz() {
        return prefs.getBoolean("margin_quiz_passed", false);
    }

    public void setMarginQuizPassed(boolean b) {
        editor.putBoolean("margin_quiz_passed", b);
        editor.commit();
    }

    public boolean isMarginTourEnabled() {
        // Defaults to true, so the tour entry shows.
        return prefs.getBoolean("margin_tour_enabled", true);
    }

    public boolean isBalanceHidden() {
        // The trade page's own hide-balance switch under "trade_hide_balance", separate from
        // VISIBILITY_BALANCE and not removed by clearSession.
        return prefs.getBoolean("trade_hide_balance", false);
    }

    public void setBalanceHidden(boolean b) {
        editor.putBoolean("trade_hide_balance", b);
        editor.commit();
    }

    public boolean isChartShown() {
        // Chart shown by default, and volume display off by default.
        return prefs.getBoolean("trade_show_chart", true);
    }

    public void setChartShown(boolean b) {
        editor.putBoolean("trade_show_chart", b);
        editor.commit();
    }

    public boolean isVwmShown() {
        return prefs.getBoolean("trade_show_vwm", false);
    }

    public void setVwmShown(boolean b) {
        editor.putBoolean("trade_show_vwm", b);
        editor.commit();
    }

    // The trade tab's account restrictions on margin and on the exchange (convert) page.
    public boolean isMarginRestricted() {
        // These four restriction flags default to false, and no setter for them appears in this
        // file.
        return prefs.getBoolean("margin_restricted", false);
    }

    public boolean isMarginDisabled() {
        return prefs.getBoolean("margin_disabled", false);
    }

    public boolean isExchangeRestricted() {
        return prefs.getBoolean("exchange_restricted", false);
    }

    public boolean isExchangeDisabled() {
        return prefs.getBoolean("exchange_disabled", false);
    }

    // Whether cancelling one open order, or all of them, asks for confirmation first.
    public boolean isConfirmCancelOrderEnabled() {
        // Both confirmations default to on until a false value is stored under their keys.
        return prefs.getBoolean("confirm_cancel_order", true);
    }

    public boolean isConfirmCancelAllEnabled() {
        return prefs.getBoolean("confirm_cancel_all", true);
    }

    // Home-screen widgets. Language and theme are one choice for every widget (each provider reads
    // them); the custom widget keeps its markets and the single-market widget its market per
    // widget id.
    public LanguageOption getWidgetLanguage() {
        // A missing key gives a null string, which Gson decodes to null, so the default is Persian
        // with code "fa" and its display name from the app's current resources.
        LanguageOption language = new Gson().fromJson(prefs.getString("widget_language", null), LanguageOption.class);
        return language != null ? language : new LanguageOption("fa", context.getString(R.string.persian));
    }

    public void setWidgetLanguage(LanguageOption language) {
        editor.putString("widget_language", new Gson().toJson(language));
        editor.commit();
    }

    public LanguageOption getLanguageSetting() {
        // Same value as getWidgetLanguage, under another name.
        return getWidgetLanguage();
    }

    public ThemeOption getWidgetTheme() {
        // Same fallback rule as the language: a dark ThemeOption whose label comes from resources
        // when nothing is stored.
        ThemeOption theme = new Gson().fromJson(prefs.getString("widget_theme", null), ThemeOption.class);
        return theme != null ? theme : new ThemeOption("dark", context.getString(R.string.dark));
    }

    public void setWidgetTheme(ThemeOption theme) {
        editor.putString("widget_theme", new Gson().toJson(theme));
        editor.commit();
    }

    public ThemeOption getThemeSetting() {
        // Same value as getWidgetTheme, under another name.
        return getWidgetTheme();
    }

    public ArrayList<MarketStat> getMarketStats(int appWidgetId) {
        // Each widget has its own key built from its id, e.g. id 42 reads "widget_markets_42"; an
        // empty list is returned when nothing was saved for it.
        ArrayList<MarketStat> markets = new Gson().fromJson(prefs.getString("widget_markets_" + appWidgetId, null), new TypeToken<ArrayList<MarketStat>>() {
        }.getType());
        return markets != null ? markets : new ArrayList<>();
    }

    public void saveMarkets(ArrayList<MarketStat> markets, int appWidgetId) {
        // Written under the same per-id key that getMarketStats reads, replacing that widget's
        // whole list.
        editor.putString("widget_markets_" + appWidgetId, new Gson().toJson(markets));
        editor.commit();
    }

    public MarketStat getWidgetMarket(int appWidgetId) {
        // Unlike getMarketStats there is no fallback: a widget with nothing saved gets null.
        return new Gson().fromJson(prefs.getString("widget_market_" + appWidgetId, null), MarketStat.class);
    }

    public void saveWidgetMarket(MarketStat market, int appWidgetId) {
        // Stored per widget id under "widget_market_" plus the id.
        editor.putString("widget_market_" + appWidgetId, new Gson().toJson(market));
        editor.commit();
    }

    // The custom widget's columns and logo; the logo switch is shared with the single-market widget.
    public boolean isMarketsEnabled() {
        // Every custom widget column switch defaults to true.
        return prefs.getBoolean("widget_markets_enabled", true);
    }

    public void setMarketsEnabled(boolean b) {
        editor.putBoolean("widget_markets_enabled", b);
        editor.commit();
    }

    public boolean isPriceEnabled() {
        return prefs.getBoolean("widget_price_enabled", true);
    }

    public void setPriceEnabled(boolean b) {
        editor.putBoolean("widget_price_enabled", b);
        editor.commit();
    }

    public boolean isLogoEnabled() {
        // The logo key that both the custom and the single-market widget read.
        return prefs.getBoolean("widget_logo_enabled", true);
    }

    public void setLogoEnabled(boolean b) {
        editor.putBoolean("widget_logo_enabled", b);
        editor.commit();
    }

    public boolean isChangeEnabled() {
        return prefs.getBoolean("widget_change_enabled", true);
    }

    public void setChangeEnabled(boolean b) {
        editor.putBoolean("widget_change_enabled", b);
        editor.commit();
    }

    // The favourite-markets widget's columns and logo.
    public boolean getWidgetShowPrice() {
        // These keys, "widget_show_*", are separate from the "widget_*_enabled" switches above, so
        // changing one widget's columns leaves the other's alone; all three default to true.
        return prefs.getBoolean("widget_show_price", true);
    }

    public void setWidgetShowPrice(boolean b) {
        editor.putBoolean("widget_show_price", b);
        editor.commit();
    }

    public boolean getWidgetShowChange() {
        return prefs.getBoolean("widget_show_change", true);
    }

    public void setWidgetShowChange(boolean b) {
        editor.putBoolean("widget_show_change", b);
        editor.commit();
    }

    public boolean getWidgetShowLogo() {
        return prefs.getBoolean("widget_show_logo", true);
    }

    public void setWidgetShowLogo(boolean b) {
        editor.putBoolean("widget_show_logo", b);
        editor.commit();
    }
}
