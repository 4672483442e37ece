/*
 * Drives the home-screen widget that lists market stats. updateWidget builds the layout for one
 * widget instance: a refresh button that broadcasts ACTION_REFRESH back here, a settings button, a
 * list whose rows come from WidgetService and open SplashScreen, and the last-update label. On
 * ACTION_REFRESH, onReceive tells the host the list data changed so the list's factory reloads.
 * ACTION_UPDATE_TIME makes onReceive rewrite only the time label on every instance.
 */
package ir.dalrotor.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import ir.dalrotor.App;
import ir.dalrotor.activities.SplashScreen;
import ir.dalrotor.activities.WidgetSettingsActivity;
import ir.dalrotor.utils.RelativeTimeFormatter;

import market.nobitex.testnet.R;

public class DalrotorWidgetProvider extends AppWidgetProvider {
    /**
     * The intent names WidgetService, whose factory supplies the list rows for this layout.
     */
    private static void bindWidgetService(Context context, RemoteViews remoteViews) {
        remoteViews.setRemoteAdapter(R.id.listview_widget, new Intent(context, WidgetService.class));
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.dalrotor_widget);
        Intent intent = new Intent(context, DalrotorWidgetProvider.class);
        intent.setAction("ACTION_REFRESH");
        // With request code 0 and FLAG_UPDATE_CURRENT, every widget instance shares one refresh
        // PendingIntent. That is enough because the intent carries only the action and no
        // per-instance data.
        remoteViews.setOnClickPendingIntent(R.id.layout_refresh, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Intent settingsIntent = new Intent(context, WidgetSettingsActivity.class);
        remoteViews.setOnClickPendingIntent(R.id.layout_settings, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(context, 0, settingsIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, 0, settingsIntent, 0));
        bindWidgetService(context, remoteViews);
        Intent openAppIntent = new Intent(context, SplashScreen.class);
        // The template is keyed by appWidgetId so each instance gets its own PendingIntent. It is
        // mutable so the fill-in intents set on the rows can be merged into it.
        remoteViews.setPendingIntentTemplate(R.id.listview_widget, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.getActivity(context, appWidgetId, openAppIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, appWidgetId, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setTextViewText(R.id.tv_time, RelativeTimeFormatter.Companion.formatLastUpdate());
        // Replaces the whole view for this id, unlike the partial updates in onReceive.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onDisabled(Context context) {
        App.getInstance().getAnalytics().logWidgetEvent("remove");
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onEnabled(Context context) {
        App.getInstance().getAnalytics().logWidgetEvent("add");
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts to onUpdate, onEnabled and onDisabled
        // before the custom actions are checked here.
        super.onReceive(context, intent);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.dalrotor_widget);
        ComponentName componentName = new ComponentName(context, DalrotorWidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, DalrotorWidgetProvider.class));
        String action = intent.getAction();
        // 65535 stays as the no-match marker. The action's hash is compared first and equals
        // confirms the string, so only the two custom actions set 0 or 1, and any other action
        // returns below.
        char actionType = 65535;
        int hashCode = action.hashCode();
        if (hashCode != 1126145018) {
            if (hashCode == 1219338674 && action.equals("ACTION_REFRESH")) {
                actionType = 0;
            }
        } else if (action.equals("ACTION_UPDATE_TIME")) {
            actionType = 1;
        }
        if (actionType == 0) {
            // Makes the host call onDataSetChanged on the list's RemoteViewsFactory, which reloads
            // the rows for every instance at once.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listview_widget);
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, remoteViews);
        } else {
            if (actionType != 1) {
                return;
            }
            // A partial update changes only this label and leaves the list and click intents from
            // updateWidget in place.
            remoteViews.setTextViewText(R.id.tv_time, RelativeTimeFormatter.Companion.formatLastUpdate());
            appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, remoteViews);
        }
    }

    @Override // android.appwidget.AppWidgetProvider
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id gets a full rebuild through updateWidget.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
