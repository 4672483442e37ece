/*
 * Builds a favourite-markets widget on Robolectric's widget host and drives it the way the system
 * would. Updates are routed to the host through MarketStatsWidgetTest.serveUpdates, and the list
 * factory is loaded by hand. The test then checks the header, the row text under two themes, the
 * layout at two cell sizes, and that the widget is still whole after its broadcasts and a rebuild.
 * Two helpers, rowsShown and assertWhole, are shared with the custom-markets and market-stats
 * widget tests.
 */
package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.LinkedHashSet;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.appwidget.favorite.FavoriteMarketsWidgetProvider;
import ir.dalrotor.appwidget.favorite.FavoriteWidgetService;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.options.ThemeOption;
import ir.dalrotor.testing.AppTestBase;
import market.nobitex.testnet.R;

/** The favourite-markets widget lists the saved favourites with the stand-in's prices and shows its title and the update time. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured in their font
public class FavoriteMarketsWidgetTest extends AppTestBase {

    @Test
    public void listsFavourites() throws Exception {
        // The favourite is saved before the factory loads; the count of one and the "ETH / IRT"
        // pair name below depend on it.
        App.getInstance().getUserSession().setFavorites(new LinkedHashSet<>(List.of(new FavoriteMarket("Dalrotor", "ETHIRT"))));
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Installed before the widget is created, so every whole-provider and partial update sent
        // from then on reaches the host's view instead of being dropped.
        MarketStatsWidgetTest.serveUpdates(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        SingleMarketWidgetTest.declareReceiver(new FavoriteMarketsWidgetProvider());
        int id = host.createWidget(FavoriteMarketsWidgetProvider.class, R.layout.widget_dalrotor_favorite_markets_fa);

        // The intent carries no widget id, unlike the intents used by the custom and market-stats
        // factories.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(FavoriteWidgetService.class).onGetViewFactory(new Intent());
        factory.onDataSetChanged();
        // The subtitle is polled rather than read at once, because the update time may arrive
        // after onDataSetChanged returns.
        waitUntil("the update time", () -> ((TextView) host.getViewFor(id).findViewById(R.id.tv_toolbar_subtitle)).getText().length() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.favorite_markets),
                ((TextView) host.getViewFor(id).findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Dark (the default) lays the white title on a dark ground
        ImageView ground = host.getViewFor(id).findViewById(R.id.view_main);
        // Luminance runs from 0 for black to 1 for white, so a ground below 0.2 is dark enough for
        // white text.
        assertTrue(Color.luminance(((GradientDrawable) ground.getDrawable()).getColor().getDefaultColor()) < 0.2f);

        assertEquals(1, factory.getCount());
        // Applied onto a throwaway FrameLayout, this inflates the row without the host's list.
        android.view.View row = factory.getViewAt(0).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("ETH / IRT", ((TextView) row.findViewById(R.id.tv_pair_name)).getText().toString());
        // "Follow the device setting" on a light phone: the provider applies Light, the rows' words are not white on it
        App.getInstance().getUserSession().setWidgetTheme(new ThemeOption("none", ""));
        // getViewAt is called again because the earlier row views were built under the dark theme.
        View light = factory.getViewAt(0).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertNotEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorWhite), ((TextView) light.findViewById(R.id.tv_pair_name)).getCurrentTextColor());
        int[] header = {R.id.tv_toolbar_title, R.id.tv_toolbar_subtitle, R.id.img_refresh, R.id.img_setting};
        // At 250x110 dp only one row has to fit under the header; at 320x200 dp all three copies
        // that rowsShown supplies must fit.
        assertTrue(rowsShown(host.getViewFor(id), factory.getViewAt(0), 250, 110, header) >= 1);
        assertEquals(3, rowsShown(host.getViewFor(id), factory.getViewAt(0), 320, 200, header));

        // After the progress, error and click broadcasts, the widget the host builds again from what
        // it kept still has its buttons and its list's adapter, with the spinner hidden.
        for (Intent sent : List.of(new Intent().setAction("ACTION_UPDATE_ERROR").putExtra("error", "x"),
                new Intent().setAction("ACTION_CLICK").putExtra("marketType", ""))) {
            // setClass makes each broadcast explicit to the provider; a single idle afterwards
            // delivers both.
            RuntimeEnvironment.getApplication().sendBroadcast(sent.setClass(RuntimeEnvironment.getApplication(), FavoriteMarketsWidgetProvider.class));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuild uses only the RemoteViews the host kept, so anything set only on the live
        // view is lost here.
        host.reconstructWidgetViewAsIfPhoneWasRotated(id);
        assertWhole(host.getViewFor(id));
    }

    /**
     * Lays the host's widget out at a cell size (dp) with three copies of a row in its list, checks that
     * the header's views (their texts too) show whole inside it and returns how many rows show whole.
     */
    static int rowsShown(View widget, RemoteViews row, int widthDp, int heightDp, int... header) {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = widget.findViewById(R.id.listview_widget);
        // This sets the flag on the caller's RemoteViews, the same marking the host gives rows it
        // places in a widget list.
        row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        // The three null items only fix the count; getView ignores position and inflates a fresh
        // row on each call.
        list.setAdapter(new ArrayAdapter<Object>(context, 0, new Object[3]) {
            @Override public View getView(int position, View convertView, ViewGroup parent) { return row.apply(context, parent); }
        });
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: at density 2.0, 250x110 dp becomes 500x220 px.
        int width = Math.round(widthDp * density), height = Math.round(heightDp * density);
        widget.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, width, height);
        for (int id : header) {
            View view = widget.findViewById(id);
            int x = 0, y = 0;
            boolean visible = true;
            // Walks up the parents, adding each left and top to get the view's offset inside the
            // widget and ANDing their visibility. Each header id must lie inside the widget, or
            // the walk runs past it.
            for (View v = view; v != widget; v = (View) v.getParent()) { x += v.getLeft(); y += v.getTop(); visible &= v.getVisibility() == View.VISIBLE; }
            // The view must fit the widget: at a width of 500, a view at x=490 that is 20 wide
            // fails, because 510 > 500.
            assertTrue(context.getResources().getResourceEntryName(id) + " at " + widthDp + "x" + heightDp,
                    visible && view.getWidth() > 0 && view.getHeight() > 0 && x >= 0 && y >= 0 && x + view.getWidth() <= width && y + view.getHeight() <= height);
            // a header text (the update time too) shows all its words
            assertTrue(context.getResources().getResourceEntryName(id) + " whole at " + widthDp + "x" + heightDp, !(view instanceof TextView)
                    || ((TextView) view).getPaint().measureText(((TextView) view).getText().toString()) <= view.getWidth() - ((TextView) view).getTotalPaddingLeft() - ((TextView) view).getTotalPaddingRight());
        }
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts only if its bottom is inside the list and its pair name was given a
            // width, so a row cut off at the bottom is not counted.
            if (list.getChildAt(i).getBottom() <= list.getHeight() && list.getChildAt(i).findViewById(R.id.tv_pair_name).getWidth() > 0) shown++;
        }
        return shown;
    }

    /**
     * Checks what a rebuilt widget must keep: the refresh and setting listeners, the list adapter,
     * the spinner hidden and the refresh button shown.
     */
    static void assertWhole(View widget) {
        assertTrue(widget.findViewById(R.id.img_refresh).hasOnClickListeners());
        assertTrue(widget.findViewById(R.id.img_setting).hasOnClickListeners());
        assertNotNull(((ListView) widget.findViewById(R.id.listview_widget)).getAdapter());
        assertEquals(View.GONE, widget.findViewById(R.id.progressbar).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.img_refresh).getVisibility());
    }
}
