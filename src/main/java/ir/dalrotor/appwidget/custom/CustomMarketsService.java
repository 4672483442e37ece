/*
 * Supplies the custom-markets widget list with a MarketsRemoteViewsFactory built from the
 * application context and the binding intent.
 */
package ir.dalrotor.appwidget.custom;

import android.content.Intent;
import android.widget.RemoteViewsService;

import ir.dalrotor.appwidget.custom.MarketsRemoteViewsFactory;

public class CustomMarketsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new MarketsRemoteViewsFactory(getApplicationContext(), intent);
    }

}
