/*
 * Builds and refreshes the favorite-markets home-screen widget. AppPreferences is kept in the
 * static field state, which updateWidget and onReceive assign before createWidgetViews reads it.
 * updateWidget builds the layout, theme and logo, wires the taps, binds the list to
 * FavoriteWidgetService, then replaces one widget's views. onReceive first hands the intent to the
 * base class and then handles the string actions. Apart from ACTION_REFRESH, each action applies
 * one partial update to every favorite widget ID at once.
 */
package ir.dalrotor.appwidget.favorite;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.RemoteViews;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.AnalyisActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.activities.widget.FavoriteMarketWidgetSettingActivity;
import ir.dalrotor.utils.SubtitleProvider;

import market.nobitex.testnet.R;

public class FavoriteMarketsWidgetProvider extends AppWidgetProvider {

    /**
     * Shared by the static methods and dereferenced in createWidgetViews, so it must be assigned
     * first, as updateWidget and onReceive do. Being static, the latest assignment serves every
     * caller.
     */
    public static AppPreferences state;

    ///////////// region init views /////////////////

    private static RemoteViews createWidgetViews(Context context) {

        RemoteViews views = null;

        // Any stored value other than fa or en, including "none", falls to the system locale.
        // Example: with setting "none" and system language "fr", views stays null, and the final
        // else gives an English dark layout whatever the theme setting says.
        if (state.getLanguageSetting().getValue().equals(context.getString(R.string.fa))) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_favorite_markets_fa);

        } else if (state.getLanguageSetting().getValue().equals(context.getString(R.string.en))) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_favorite_markets_en);

        } else {
            String locale = Resources.getSystem().getConfiguration().locale.getLanguage();
            if (locale.equals(context.getString(R.string.en))) {
                views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_favorite_markets_en);
            }
            if (locale.equals(context.getString(R.string.fa))) {
                views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_favorite_markets_fa);
            }
        }

        if (views != null) {
            if (state.getThemeSetting().getValue().equals(context.getString(R.string.theme_dark))) {
                applyDarkTheme(context, views);
            } else if (state.getThemeSetting().getValue().equals(context.getString(R.string.theme_light))) {
                applyLightTheme(context, views);
            } else if (state.getThemeSetting().getValue().equals("none")) {
                // UI_MODE_NIGHT_UNDEFINED matches neither case, so no theme is applied.
                int nightMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (nightMode) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        applyDarkTheme(context, views);
                        break;

                    case Configuration.UI_MODE_NIGHT_NO:
                        applyLightTheme(context, views);
                        break;
                }
            }
            if (state.getWidgetShowLogo()) {
                views.setViewVisibility(R.id.logo_app, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.logo_app, View.GONE);
            }

        } else {
            // Fallback when no layout matched: English with the dark theme, and logo visibility
            // left as the layout declares it.
            views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_favorite_markets_en);
            applyDarkTheme(context, views);
        }
        return views;
    }

    /**
     * Wires the refresh, settings and logo taps and the list-row template, each using appWidgetId
     * as its request code. No random data URI is set here, so a repeat call for the same widget ID
     * matches the existing PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras.
     */
    private static void setupClickIntents(
            Context context, int appWidgetId, RemoteViews views) {

        // refresh intent
        Intent refreshIntent = new Intent(context, FavoriteMarketsWidgetProvider.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        refreshIntent.setAction("ACTION_REFRESH");
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId,
                refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.img_refresh, refreshPendingIntent);

        // Setting intent
        Intent settingIntent = new Intent(context, FavoriteMarketWidgetSettingActivity.class);
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        settingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent settingPendingIntent = PendingIntent.getActivity(context, appWidgetId,
                settingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.img_setting, settingPendingIntent);

        // activity pending intent
        Intent appIntent = new Intent(context, SplashScreen.class);
        PendingIntent appClickPendingIntent = PendingIntent.getActivity(context, appWidgetId,
                appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.logo_app, appClickPendingIntent);


        // Row template. Each row's fill-in intent is merged into it on tap, which the mutable flag
        // allows. The marketType, market and symbol extras read under ACTION_CLICK are not set
        // here, so they arrive through that merge.
        Intent clickIntent = new Intent(context, FavoriteMarketsWidgetProvider.class);
        clickIntent.setAction("ACTION_CLICK");
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, appWidgetId,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setPendingIntentTemplate(R.id.listview_widget, clickPendingIntent);

    }

    /**
     * Sets the same eight views as applyLightTheme, with gray_exchange2 tints, white text and
     * black backgrounds.
     */
    private static void applyDarkTheme(Context context, RemoteViews views) {
        views.setInt(R.id.img_setting, "setColorFilter", context.getResources().getColor(R.color.gray_exchange2));
        views.setInt(R.id.img_refresh, "setColorFilter", context.getResources().getColor(R.color.gray_exchange2));
        views.setInt(R.id.img_empty_fav, "setColorFilter", context.getResources().getColor(R.color.gray_exchange2));
        views.setTextColor(R.id.tv_empty_fav, context.getResources().getColor(R.color.colorWhite));
        views.setTextColor(R.id.tv_toolbar_title, context.getResources().getColor(R.color.colorWhite));
        views.setTextColor(R.id.tv_toolbar_subtitle, context.getResources().getColor(R.color.gray_exchange2));
        views.setImageViewResource(R.id.view_main, R.drawable.rect_widget_black);
        views.setImageViewResource(R.id.view_header, R.drawable.rect_widget_header_black);
    }

    private static void applyLightTheme(Context context, RemoteViews views) {
        views.setInt(R.id.img_setting, "setColorFilter", context.getResources().getColor(R.color.gray_exchange));
        views.setInt(R.id.img_refresh, "setColorFilter", context.getResources().getColor(R.color.gray_exchange));
        views.setInt(R.id.img_empty_fav, "setColorFilter", context.getResources().getColor(R.color.gray_exchange));
        views.setTextColor(R.id.tv_empty_fav, context.getResources().getColor(R.color.colorPrimaryDark));
        views.setTextColor(R.id.tv_toolbar_title, context.getResources().getColor(R.color.colorPrimaryDark));
        views.setTextColor(R.id.tv_toolbar_subtitle, context.getResources().getColor(R.color.gray_exchange));
        views.setImageViewResource(R.id.view_main, R.drawable.rect_widget_white);
        views.setImageViewResource(R.id.view_header, R.drawable.rect_widget_header_white);

    }

    /**
     * This service intent carries no widget ID and no data, so every favorite widget binds an
     * identical intent and can be served by one factory.
     */
    private static void setupRemoteAdapter(Context context, RemoteViews views) {
        final Intent intent = new Intent(context, FavoriteWidgetService.class);
        views.setRemoteAdapter(R.id.listview_widget, intent);
    }

    ///////////////// endregion ////////////////////


    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                    int appWidgetId) {
        // state must be set before createWidgetViews runs, because that method reads it.
        FavoriteMarketsWidgetProvider.state = new AppPreferences(context);

        RemoteViews views = createWidgetViews(context);
        setupClickIntents(context, appWidgetId, views);
        setupRemoteAdapter(context, views);

        String subtitle = SubtitleProvider.provider.getFavoriteSubtitle();

        views.setTextViewText(R.id.tv_toolbar_subtitle, subtitle);
        views.setViewVisibility(R.id.progressbar, View.GONE);
        // updateAppWidget replaces the widget's views wholesale. This method does not signal a
        // data change for the list, so ACTION_REFRESH does that itself before calling it.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs first and dispatches system widget broadcasts to onUpdate, onEnabled and
        // onDisabled. Those actions then reach the switch too but match no case.
        super.onReceive(context, intent);

        FavoriteMarketsWidgetProvider.state = new AppPreferences(context);


        RemoteViews views = createWidgetViews(context);


        ComponentName thisWidget = new ComponentName(context,
                FavoriteMarketsWidgetProvider.class);

        int appWidgetId;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // All IDs of this provider are fetched so that partial updates reach every favorite
        // widget. The widget ID extra is read only for ACTION_REFRESH, where it defaults to 0.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context,
                FavoriteMarketsWidgetProvider.class));

        switch (intent.getAction()) {
            case "ACTION_REFRESH":
                appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                // The data change is signalled for every favorite widget before the tapped one is
                // rebuilt. As a result, all lists reload, but only that widget's views are
                // replaced.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listview_widget);
                updateWidget(context, appWidgetManager, appWidgetId);
                break;

            case "ACTION_PROGRESS_SHOW":
                // The loading state hides the refresh icon and the list, keeping their space, and
                // clears any earlier error text.
                views.setViewVisibility(R.id.progressbar, View.VISIBLE);
                views.setViewVisibility(R.id.img_refresh, View.INVISIBLE);
                views.setViewVisibility(R.id.listview_widget, View.INVISIBLE);
                views.setTextViewText(R.id.tv_empty_fav, "");
                appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
                break;

            case "ACTION_PROGRESS_HIDE":
                views.setViewVisibility(R.id.progressbar, View.GONE);
                views.setViewVisibility(R.id.img_refresh, View.VISIBLE);
                views.setViewVisibility(R.id.listview_widget, View.VISIBLE);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
                break;

            case "ACTION_UPDATE_ERROR":
                // The error extra becomes the empty-state text on every favorite widget.
                views.setTextViewText(R.id.tv_empty_fav, intent.getStringExtra("error"));
                appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
                break;

            case "ACTION_UPDATE_TIME":
                String subtitle = SubtitleProvider.provider.getFavoriteSubtitle();
                views.setTextViewText(R.id.tv_toolbar_subtitle, subtitle);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
                break;

            case "ACTION_CLICK":
                // "Dalrotor" opens the market screen with market, and "Binance" opens the analysis
                // screen with symbol. Other values only refresh the subtitle.
                if (intent.getStringExtra("marketType").equals("Dalrotor")) {
                    String market = intent.getStringExtra("market");
                    Intent openMarketIntent = new Intent(context, MarketActivity.class)
                            .putExtra("market", market);
                    openMarketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openMarketIntent);
                } else if (intent.getStringExtra("marketType").equals("Binance")) {
                    String symbol = intent.getStringExtra("symbol");
                    Intent openMarketIntent = new Intent(context, AnalyisActivity.class)
                            .putExtra("symbol", symbol);
                    openMarketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openMarketIntent);
                }

                subtitle = SubtitleProvider.provider.getFavoriteSubtitle();

                views.setTextViewText(R.id.tv_toolbar_subtitle, subtitle);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
                break;
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Each ID gets its own full rebuild, and an empty array does nothing.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }

    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last favorite widget is removed and logs an analytics event. onEnabled
        // logs the matching event when the first one is added.
        App app = App.getInstance();
        app.getAnalytics().logWidgetEvent("removeFavoriteWidget");
    }

    @Override
    public void onEnabled(Context context) {
        App app = App.getInstance();
        app.getAnalytics().logWidgetEvent("addFavoriteWidget");
    }
}
