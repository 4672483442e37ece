package ir.dalrotor.appwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Serves the market-stats widget's list (DalrotorWidgetProvider binds it to listview_widget).
 */
public class WidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new MarketStatWidgetFactory(getApplicationContext(), intent);
    }
}
