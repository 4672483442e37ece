/*
 * Builds and refreshes the custom-markets home-screen widget. updateWidget assembles a full
 * RemoteViews in order: createWidgetViews picks the language layout, theme and logo from
 * AppPreferences; setupClickIntents wires the taps; setupRemoteAdapter binds the list to
 * CustomMarketsService. It then replaces the widget's views and asks the list to reload. onReceive
 * handles the widget's own string actions as partial updates to one widget ID, sends
 * ACTION_REFRESH back through updateWidget, and opens a market or analysis screen for row taps.
 */
package ir.dalrotor.appwidget.custom;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import ir.dalrotor.App;
import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.AnalyisActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.activities.widget.CustomMarketsWidgetSettingActivity;
import ir.dalrotor.utils.SubtitleProvider;

import java.util.Random;

import market.nobitex.testnet.R;

public class CustomMarketsWidgetProvider extends AppWidgetProvider {

    ///////////// region init views /////////////////

    private static RemoteViews createWidgetViews(AppPreferences state, Context context) {
        RemoteViews views = null;

        // The stored language is compared with the fa and en string resources, and "none" means
        // follow the system locale. Example: with setting "none" and system language "de", neither
        // inner test matches, views stays null, and the fallback below builds the English layout.
        // The same fallback covers any other stored value.
        if (state.getLanguageSetting().getValue().equals(context.getString(R.string.fa))) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_custom_markets_fa);

        } else if (state.getLanguageSetting().getValue().equals(context.getString(R.string.en))) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_custom_markets_en);

        } else if (state.getLanguageSetting().getValue().equals("none")) {
            // Resources.getSystem() reads the device configuration, not the app's, so an in-app
            // locale override does not affect this choice.
            String locale = Resources.getSystem().getConfiguration().locale.getLanguage();
            if (locale.equals(context.getString(R.string.en))) {
                views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_custom_markets_en);
            }
            if (locale.equals(context.getString(R.string.fa))) {
                views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_custom_markets_fa);
            }
        }

        // fall back to the English layout for any other language
        if (views == null) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_dalrotor_custom_markets_en);
        }

        // With theme "none", the system night-mode bits decide. UI_MODE_NIGHT_UNDEFINED matches
        // neither case, so no theme is applied and the layout's own colors remain.
        if (state.getThemeSetting().getValue().equals(context.getString(R.string.theme_dark))) {
            applyDarkTheme(context, views);
        } else if (state.getThemeSetting().getValue().equals(context.getString(R.string.theme_light))) {
            applyLightTheme(context, views);
        } else if (state.getThemeSetting().getValue().equals("none")) {
            // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so the uiMode type bits
            // cannot spoil the comparison.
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
        if (state.isLogoEnabled()) {
            views.setViewVisibility(R.id.logo_app, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.logo_app, View.GONE);
        }
        return views;
    }

    /**
     * Attaches the refresh broadcast, the settings screen, the list-row broadcast template and the
     * logo launch. Each PendingIntent uses appWidgetId as its request code, so widgets keep
     * separate PendingIntents and FLAG_UPDATE_CURRENT does not overwrite one shared entry.
     */
    private static void setupClickIntents(
            Context context, int appWidgetId, RemoteViews views) {

        // refresh intent
        Intent refreshIntent = new Intent(context, CustomMarketsWidgetProvider.class);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        refreshIntent.setAction("ACTION_REFRESH");
        // A random data URI makes this intent unequal under Intent.filterEquals to earlier ones,
        // so the lookup does not return a PendingIntent created by an earlier call with the same
        // request code.
        refreshIntent.setData(Uri.fromParts("content", String.valueOf(new Random().nextInt()), null));
        PendingIntent refreshPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            refreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.img_refresh, refreshPendingIntent);
        } else {
            refreshPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.img_refresh, refreshPendingIntent);
        }

        // Setting intent
        Intent settingIntent = new Intent(context, CustomMarketsWidgetSettingActivity.class);
        settingIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        settingIntent.setData(Uri.fromParts("content", String.valueOf(new Random().nextInt()), null));
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK clears
        // any existing task for that activity first, so the settings screen opens fresh for this
        // widget ID.
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent settingPendingIntent = PendingIntent.getActivity(context, appWidgetId, settingIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.img_setting, settingPendingIntent);


        // Template for list-row taps. When a row is tapped, its fill-in intent is merged into this
        // one, and that merge needs FLAG_MUTABLE. The marketType, market, symbol and widget ID
        // extras read under ACTION_CLICK are not set here, so they reach onReceive only through
        // that merge.
        Intent clickIntent = new Intent(context, CustomMarketsWidgetProvider.class);
        clickIntent.setAction("ACTION_CLICK");
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setPendingIntentTemplate(R.id.listview_widget, clickPendingIntent);


        Intent appIntent = new Intent(context, SplashScreen.class);
        PendingIntent appClickPendingIntent = PendingIntent.getActivity(context, appWidgetId, appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.logo_app, appClickPendingIntent);
    }

    /**
     * Tints the settings, refresh and empty-state icons through ImageView.setColorFilter, sets the
     * three text colors and swaps both backgrounds to the black drawables. applyLightTheme sets
     * the same eight views, so whichever runs decides them all.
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

    /**
     * Light counterpart: gray_exchange tints, colorPrimaryDark text and white backgrounds.
     */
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
     * Intent.filterEquals ignores extras, so the intent's own URI form, which includes the widget
     * ID extra, is set as its data. The intents for two widget IDs then differ, and the system
     * binds a separate factory for each instead of sharing one.
     */
    private static void setupRemoteAdapter(Context context, RemoteViews views,
                                           int appWidgetId) {
        Intent remoteAdapterIntent = new Intent(context, CustomMarketsService.class);
        remoteAdapterIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        remoteAdapterIntent.setData(Uri.parse(remoteAdapterIntent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.listview_widget, remoteAdapterIntent);
    }

    ///////////////// endregion ////////////////////


    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                    int appWidgetId) {

        AppPreferences state = new AppPreferences(context);


        // Everything is built and wired before updateAppWidget, because that call replaces the
        // widget's whole view tree with exactly these actions.
        RemoteViews views = createWidgetViews(state, context);
        setupClickIntents(context, appWidgetId, views);
        setupRemoteAdapter(context, views, appWidgetId);

        //set subtitle
        String subtitle = SubtitleProvider.provider.getCustomSubtitle();

        views.setTextViewText(R.id.tv_toolbar_subtitle, subtitle);


        // This hides the progress bar that ACTION_PROGRESS_SHOW revealed, as part of the full
        // update.
        views.setViewVisibility(R.id.progressbar, View.GONE);
        // After the views are pushed, the notify call below makes the factory bound to this ID
        // reload its rows.
        appWidgetManager.updateAppWidget(appWidgetId, views);

        // use app widget manager to update the list view items
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listview_widget);
    }


    /**
     * Each branch starts from a freshly built themed layout, changes a few views and applies them
     * with partiallyUpdateAppWidget. That call merges into the current views, so the click wiring
     * and adapter set by updateWidget stay in place. A missing widget ID extra reads as 0.
     * super.onReceive runs last, so system broadcasts still reach onUpdate, onEnabled and
     * onDisabled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        AppPreferences state = new AppPreferences(context);


        RemoteViews views = createWidgetViews(state, context);


        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);


        // Intents without an action skip the switch, because switching on a null string would
        // throw.
        if (null != intent.getAction()) {
            switch (intent.getAction()) {
                // Hides the refresh icon and the list and clears the empty-state text while data
                // loads. INVISIBLE keeps their space reserved.
                case "ACTION_PROGRESS_SHOW":
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                    views.setViewVisibility(R.id.progressbar, View.VISIBLE);
                    views.setViewVisibility(R.id.img_refresh, View.INVISIBLE);
                    views.setViewVisibility(R.id.listview_widget, View.INVISIBLE);
                    views.setTextViewText(R.id.tv_empty_fav, "");
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                    break;

                case "ACTION_PROGRESS_HIDE":
                    appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                    views.setViewVisibility(R.id.progressbar, View.GONE);
                    views.setViewVisibility(R.id.img_refresh, View.VISIBLE);
                    views.setViewVisibility(R.id.listview_widget, View.VISIBLE);
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                    break;

                // The error extra becomes the empty-state text, and the next ACTION_PROGRESS_SHOW
                // clears it again.
                case "ACTION_UPDATE_ERROR":
                    appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                    views.setTextViewText(R.id.tv_empty_fav, intent.getStringExtra("error"));
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                    break;

                case "ACTION_UPDATE_TIME":
                    appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

                    String subtitle = SubtitleProvider.provider.getCustomSubtitle();

                    views.setTextViewText(R.id.tv_toolbar_subtitle, subtitle);
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                    break;

                case "ACTION_CLICK":
                    // Row taps without extras or without marketType open nothing but still refresh
                    // the subtitle. The match on "Dalrotor" and "Binance" is case-sensitive.
                    if (intent.getExtras() != null && intent.getStringExtra("marketType") != null) {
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
                    }
                    appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

                    subtitle = SubtitleProvider.provider.getCustomSubtitle();

                    views.setTextViewText(R.id.tv_toolbar_subtitle, subtitle);
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                    break;

                // Refresh goes through updateWidget, so it does a full replacement and list
                // reload, not a partial update.
                case "ACTION_REFRESH":
                    updateWidget(context, appWidgetManager,
                            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
                    break;
            }
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }

    }

    /**
     * Runs when the last custom widget is removed and logs an analytics event. onEnabled logs the
     * matching event when the first one is added.
     */
    @Override
    public void onDisabled(Context context) {
        App app = App.getInstance();
        app.getAnalytics().logWidgetEvent("removeCustomWidget");
    }

    @Override
    public void onEnabled(Context context) {
        App app = App.getInstance();
        app.getAnalytics().logWidgetEvent("addCustomWidget");
    }
}
