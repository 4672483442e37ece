package ir.dalrotor;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import ir.dalrotor.api.ApiClient;
import ir.dalrotor.api.ApiService;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.utils.SecurePrefs;

/**
 * The application: creates the app-wide objects once and hands them out to the screens.
 */
public class App extends Application {

    public static App instance;
    public static boolean isInBackground;

    private AppPreferences userSession;
    private AnalyticsLogger analytics;
    private ApiService sessionStore;
    private Gson gson;
    private LocaleManager localeManager;
    private AppDatabase database;
    private boolean userVerified = true;
    private int userId = -1;

    public static App getInstance() {
        return instance;
    }

    public static App get() {
        return instance;
    }

    public static App g() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        SecurePrefs.init(this);
        userSession = new AppPreferences(this);
        gson = new Gson();
        sessionStore = ApiClient.getApiService();
        database = AppDatabase.getInstance(this);
        DatabaseInjector.injectDatabase(userSession, database.walletDao());
        analytics = new AnalyticsLogger(FirebaseAnalytics.getInstance(this));
        localeManager = new LocaleManager(this);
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
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void showNotification(int id, String title, String message, PendingIntent contentIntent, Bitmap largeIcon) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("default", title, NotificationManager.IMPORTANCE_DEFAULT));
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
}
