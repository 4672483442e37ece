package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.LinkedHashSet;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.activities.widget.FavoriteMarketWidgetSettingActivity;
import ir.dalrotor.appwidget.favorite.FavoriteMarketsWidgetProvider;
import ir.dalrotor.models.FavoriteMarket;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The favourite widget's configure screen previews the favourites, takes a theme from its row, saves its switches (by their words), answers RESULT_OK with the widget id and leaves a whole widget. */
public class FavoriteWidgetSettingsTest extends AppTestBase {

    @Test
    public void previewsFavouritesAndSavesSwitches() throws Exception {
        SingleMarketWidgetTest.cacheMarket("btc", "rls");
        App.getInstance().getUserSession().setFavorites(new LinkedHashSet<>(List.of(new FavoriteMarket("Dalrotor", "BTCIRT"))));
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(FavoriteMarketsWidgetProvider.class, R.layout.widget_dalrotor_favorite_markets_fa);
        FavoriteMarketWidgetSettingActivity screen = Robolectric.buildActivity(FavoriteMarketWidgetSettingActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        SingleMarketWidgetTest.shareWidgetHost(screen);
        RecyclerView preview = screen.findViewById(R.id.rv_fav_markets);
        waitUntil("the favourite's preview row", () -> preview.getAdapter() != null && preview.getAdapter().getItemCount() == 1);

        // The preview's title stands on the widget's background, which takes each theme picked, the title readable on it.
        View card = screen.findViewById(R.id.c_l_background_preview);
        TextView title = screen.findViewById(R.id.toolbar_title);
        for (int[] theme : new int[][]{{R.string.dark, R.color.colorBlack}, {R.string.light, R.color.colorWhite}, {R.string.base_on_device_setting, R.color.colorWhite}}) {
            Drive.tapOnScreen(screen.findViewById(R.id.c_l_select_theme), screen.getString(R.string.select_theme));
            Drive.tap(Drive.dialog(), screen.getString(theme[0]));
            assertEquals(screen.getString(theme[0]), ((TextView) screen.findViewById(R.id.tv_theme)).getText().toString());
            Rect inCard = new Rect(), shown = new Rect();
            assertTrue(card.getGlobalVisibleRect(inCard) && title.length() > 0 && title.getGlobalVisibleRect(shown) && inCard.contains(shown));
            assertEquals(screen.getColor(theme[1]), ((ColorDrawable) card.getBackground()).getColor());
            assertNotEquals(screen.getColor(theme[1]), title.getCurrentTextColor());
            // the preview's rows are readable on it too, their dividers thin lines (one per theme picked, as yet)
            assertNotEquals(screen.getColor(theme[1]), ((TextView) preview.getChildAt(0).findViewById(R.id.tv_pair_name)).getCurrentTextColor());
            assertTrue(preview.getLayoutManager().getBottomDecorationHeight(preview.getChildAt(0)) <= preview.getItemDecorationCount() * screen.getResources().getDisplayMetrics().density);
        }
        View decor = screen.getWindow().getDecorView();
        Drive.tap(decor, screen.getString(R.string.show_change));
        Drive.tap(decor, screen.getString(R.string.save));
        // Save closes the screen after a short delay, taken off the main looper.
        waitUntil("the screen to close", screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertFalse(App.getInstance().getUserSession().getWidgetShowChange());

        // Save leaves a whole widget: built again from what the host kept, its buttons and list work.
        host.reconstructWidgetViewAsIfPhoneWasRotated(id);
        View widget = host.getViewFor(id);
        assertEquals(screen.getString(R.string.favorite_markets), ((TextView) widget.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertTrue(widget.findViewById(R.id.img_refresh).hasOnClickListeners());
        assertTrue(widget.findViewById(R.id.listview_widget).getTag() instanceof PendingIntent);
        widget.findViewById(R.id.img_setting).performClick();
        assertEquals(FavoriteMarketWidgetSettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
