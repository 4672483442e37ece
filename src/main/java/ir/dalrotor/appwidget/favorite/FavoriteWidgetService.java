/*
 * Supplies the favorite-markets widget list with a FavoriteRemoteViewsFactory built from this
 * service and the binding intent.
 */
package ir.dalrotor.appwidget.favorite;

import android.content.Intent;
import android.widget.RemoteViewsService;

import ir.dalrotor.appwidget.favorite.FavoriteRemoteViewsFactory;

public class FavoriteWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new FavoriteRemoteViewsFactory(this, intent);
    }
}
