/*
 * Builds the process-wide objects once in onCreate and makes them reachable from any class through
 * the static instance, often under several getter names that return the same field. A lifecycle
 * callback counts started screens to tell when the app goes to the background. When the app comes
 * back after the auto-lock time, it starts the PIN or fingerprint screen over the screen being
 * shown. The other members are helpers that work through the application context: toasts,
 * vibration, notifications, starting screens and reading error messages from server responses. A
 * static map keeps each wallet's refresh countdown across screens.
 */
package ir.dalrotor;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketTabController;
import ir.dalrotor.activities.PinActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.activities.StartupFingerprintActivity;
import ir.dalrotor.activities.WebViewActivity;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiClient;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.models.WalletRefreshTimer;
import ir.dalrotor.utils.SecurePrefs;
import ir.dalrotor.utils.SnackbarHelper;
import ir.dalrotor.utils.SnackbarStyle;

import java.util.HashMap;
import java.util.Map;

import market.nobitex.testnet.R;
import retrofit2.Response;

/**
 * The application: creates the app-wide objects once and hands them out to the screens.
 */
public class App extends BaseHiltApplication {

    /**
     * Set at the start of onCreate, and null before the application is created.
     */
    public static App instance;
    /**
     * Written by AutoLock when the last started screen stops and when the first one starts again,
     * and also by updateAppState. AutoLock runs its lock check only while this is true.
     */
    public static boolean isInBackground;
    // A wallet screen's refresh countdown outlives the screen: kept per wallet id.
    private static final Map<Integer, WalletRefreshTimer> walletRefreshTimers = new HashMap<>();

    private AppPreferences userSession;
    private AnalyticsLogger analytics;
    /**
     * The service taken from ApiClient in onCreate; getSessionStore, getApiService and getApi all
     * return it.
     */
    private ApiService sessionStore;
    private Gson gson;
    private LocaleManager localeManager;
    private AppDatabase database;
    private boolean userVerified = true;
    private int userId = -1;
    private boolean loggedOut;
    private final MarketTabController marketTabController = new MarketTabController();
    // Screens started and not stopped; none means the app is in the background, since backgroundSince.
    private int startedScreens;
    /**
     * The value of SystemClock.elapsedRealtime when the started-screen count last fell to zero.
     * That clock keeps counting during device sleep and ignores wall-clock changes, so changing
     * the clock can't shorten the measured time away.
     */
    private long backgroundSince;

    public static App getInstance() {
        return instance;
    }

    public static App get() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static WalletRefreshTimer getWalletRefreshTimer(Integer walletId) {
        return walletRefreshTimers.get(walletId);
    }

    /**
     * Replaces any earlier timer for the same wallet id with one built from the remaining
     * milliseconds and the given time.
     */
    public static void putWalletRefreshTimer(Integer walletId, Long millisUntilFinished, long now) {
        walletRefreshTimers.put(walletId, new WalletRefreshTimer(millisUntilFinished, now));
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate so that any code run during the superclass's onCreate
        // that calls App.getInstance already gets this object.
        instance = this;
        super.onCreate();
        SecurePrefs.init(this);
        userSession = new AppPreferences(this);
        gson = new Gson();
        sessionStore = ApiClient.getApiService();
        database = AppDatabase.getInstance(this);
        // Must run after both the preferences and the database exist, because it is given the
        // preferences and the database's wallet DAO.
        DatabaseInjector.injectDatabase(userSession, database.walletDao());
        analytics = new AnalyticsLogger(FirebaseAnalytics.getInstance(this));
        localeManager = new LocaleManager(this);
        // Registered last, after userSession is set, because its callbacks read the lock settings
        // from it.
        registerActivityLifecycleCallbacks(new AutoLock());
    }

    /**
     * Keeps whether the app is in the background. On return after the auto-lock minutes (-1: off),
     * with the PIN or the fingerprint on, it opens the gate the launcher opens over the screen.
     */
    private final class AutoLock implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the count from before this start. A second started
            // screen returns here, with the count still raised. So does a first start while not in
            // the background: the launch, or a return after a rotation, which onActivityStopped
            // does not mark as background.
            if (startedScreens++ > 0 || !isInBackground) return;
            // Cleared before the checks so that the lock decision is made once per return, whether
            // or not a lock screen opens.
            isInBackground = false;
            int minutes = userSession.getLockTime();
            boolean pin = userSession.isPinEnabled();
            // Locks only when auto-lock is on (zero or more minutes), a PIN or fingerprint is set,
            // and the time away reached the limit. With 5 minutes the limit is 300,000 ms, so a
            // return after 299 seconds opens nothing. A starting splash, PIN or fingerprint screen
            // is skipped so the gate never opens over itself.
            if (minutes >= 0 && (pin || userSession.isFingerprintEnabled())
                    && SystemClock.elapsedRealtime() - backgroundSince >= minutes * 60000L
                    && !(activity instanceof SplashScreen || activity instanceof PinActivity || activity instanceof StartupFingerprintActivity)) {
                // The PIN screen wins when both are enabled. It is started from the activity being
                // shown, so it lands on top of that activity.
                activity.startActivity(new Intent(activity, pin ? PinActivity.class : StartupFingerprintActivity.class)
                        .putExtra(PinActivity.EXTRA_IS_LOCK_SCREEN, true));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A stop caused by a configuration change such as rotation keeps the app in the
            // foreground. The count briefly reaches zero, and the recreated screen's start then
            // finds isInBackground still false.
            if (--startedScreens == 0 && !activity.isChangingConfigurations()) {
                isInBackground = true;
                backgroundSince = SystemClock.elapsedRealtime();
            }
        }

        /**
         * The remaining callbacks play no part in the count and do nothing.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Pages the market screen's tabs (MarketActivity attaches its pager). */
    public MarketTabController getMarketTabController() {
        return marketTabController;
    }

    public AppPreferences getUserSession() {
        return userSession;
    }

    public AppPreferences getSessionManager() {
        return userSession;
    }

    public AppPreferences getSettings() {
        return userSession;
    }

    public AppPreferences getPreferences() {
        return userSession;
    }

    public AppPreferences getSession() {
        return userSession;
    }

    public AppPreferences getAppPreferences() {
        return userSession;
    }

    /**
     * This getter and the nine below it all return the same AnalyticsLogger built in onCreate.
     */
    public AnalyticsLogger getAnalytics() {
        return analytics;
    }

    public AnalyticsLogger getEventLogger() {
        return analytics;
    }

    public AnalyticsLogger getTracker() {
        return analytics;
    }

    public AnalyticsLogger getAnalyticsTracker() {
        return analytics;
    }

    public AnalyticsLogger getEvents() {
        return analytics;
    }

    public AnalyticsLogger getEventManager() {
        return analytics;
    }

    public AnalyticsLogger getOrderNotifier() {
        return analytics;
    }

    public AnalyticsLogger getOrderTracker() {
        return analytics;
    }

    public AnalyticsLogger getVerificationTracker() {
        return analytics;
    }

    public AnalyticsLogger getAppComponent() {
        return analytics;
    }

    public ApiService getSessionStore() {
        return sessionStore;
    }

    public ApiService getApiService() {
        return sessionStore;
    }

    public ApiService getApi() {
        return sessionStore;
    }

    public Gson getGson() {
        return gson;
    }

    public Gson createGson() {
        return gson;
    }

    public Gson provideGson() {
        return gson;
    }

    public LocaleManager getLocaleManager() {
        return localeManager;
    }

    public LocaleManager getLanguageManager() {
        return localeManager;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public ir.dalrotor.repository.WalletRepository getRepository() {
        return ir.dalrotor.repository.WalletRepository.getInstance(this);
    }

    /**
     * Toasts use the application context, so they can be shown from code that has no screen at
     * hand. showToast is short and showErrorMessage is long.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void vibrate(int millis) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(millis);
    }

    public void openUrl(String url) {
        // NEW_TASK is required here because an application context has no task of its own to start
        // a screen in.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void showNotification(int id, String title, String message, PendingIntent contentIntent, Bitmap largeIcon) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The "default" channel, named after the app label, is created on every call. Creating a
        // channel whose id already exists leaves the existing channel in place, so this only makes
        // sure the channel exists before notify.
        manager.createNotificationChannel(new NotificationChannel("default",
                getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        // Auto-cancel removes the notification when it is tapped; a later call with the same id
        // replaces it.
        manager.notify(id, new NotificationCompat.Builder(this, "default").setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(title).setContentText(message).setContentIntent(contentIntent)
                .setLargeIcon(largeIcon).setAutoCancel(true).build());
    }

    public void setUserVerified(boolean verified) {
        userVerified = verified;
    }

    public void setUserId(int id) {
        userId = id;
    }

    // The server's error code from the body, translated; the given string when the body has none.
    public String getError(ir.dalrotor.api.ApiResponse response, int fallbackRes) {
        String code = response.getNetworkErrorCode();
        // Only the code "networkError" takes the fallback resource; every other code is passed to
        // AppUtils.translate.
        return code.equals("networkError") ? getString(fallbackRes) : AppUtils.translate(this, code);
    }

    /**
     * True when the response is an error; its message is then shown (the given string when the
     * body names no error).
     */
    public boolean handleResponse(Response<JsonObject> response, int errorRes) {
        ApiResponse apiResponse = new ApiResponse(response);
        // Returns false on success so a caller can go on with the body. Returns true after showing
        // the long error toast so the caller can stop.
        if (apiResponse.isSuccess()) return false;
        showErrorMessage(getError(apiResponse, errorRes));
        return true;
    }

    public void showSnackbar(View view, String message) {
        new SnackbarHelper.Builder(view, SnackbarStyle.SNACK_SIMPLE).setMessage(message).build().show();
    }

    /**
     * Opens the main screen as a new task, dropping the screens behind it; with toAccount set it
     * opens on the account tab.
     */
    public void openMainScreen(boolean toAccount) {
        // CLEAR_TASK together with NEW_TASK removes every screen in the task before the main
        // screen starts.
        Intent intent = new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (toAccount) intent.putExtra("navigation", R.id.navigation_account);
        startActivity(intent);
    }

    public void openWebView(String url) {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openExternalUrl(String url) {
        openUrl(url);
    }

    /** Starts the screen from the given context; with finish set, the calling activity closes. */
    public void openActivity(Context context, Class<?> screen, boolean finish) {
        // The intent has no NEW_TASK flag, so the context passed should be an activity. finish
        // runs after the start call has been made, so the new screen still opens.
        context.startActivity(new Intent(context, screen));
        if (finish && context instanceof Activity) ((Activity) context).finish();
    }

    /** A short vibration as touch feedback. */
    public void playFeedback(int millis) {
        vibrate(millis);
    }

    public void setAutoLockMinutes(int minutes) {
        // AutoLock reads this value on the next return from the background. Any negative number
        // turns locking off, and 0 locks on every return.
        userSession.setLockTime(minutes);
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public void updateAppState(boolean inBackground, boolean loggedOut) {
        // Overwrites the flag that AutoLock keeps. Passing false means the next first screen start
        // skips the lock check.
        isInBackground = inBackground;
        this.loggedOut = loggedOut;
    }

    // The captcha site keys and the Google sign-in client id come from the build's resources.
    public String getRecaptchaSiteKey() {
        return getString(R.string.recaptcha_site_key);
    }

    public String getHCaptchaSiteKey() {
        return getString(R.string.hcaptcha_site_key);
    }

    public String getHcaptchaSiteKey() {
        // Returns the same key as getHCaptchaSiteKey under a second spelling.
        return getHCaptchaSiteKey();
    }

    public String getGoogleClientId() {
        return getString(R.string.google_client_id);
    }
}
