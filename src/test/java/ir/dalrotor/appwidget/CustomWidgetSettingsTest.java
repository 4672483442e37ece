package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;



import ir.dalrotor.App;
import ir.dalrotor.activities.widget.CustomMarketsWidgetSettingActivity;
import ir.dalrotor.activities.widget.bottomsheet.SelectMarketWidgetBottomSheet;
import ir.dalrotor.appwidget.custom.CustomMarketsWidgetProvider;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The custom widget's configure screen: a market picked in the sheet its row opens (USDT tab) is saved for the widget id, save redraws the widget and answers RESULT_OK. */
public class CustomWidgetSettingsTest extends AppTestBase {

    @Test
    public void picksMarketsAndSaves() throws Exception {
        Drive.freshProcess();
        SingleMarketWidgetTest.cacheMarket("btc", "rls");
        SingleMarketWidgetTest.cacheMarket("btc", "usdt");
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(CustomMarketsWidgetProvider.class, R.layout.widget_dalrotor_custom_markets_fa);
        CustomMarketsWidgetSettingActivity screen = Robolectric.buildActivity(CustomMarketsWidgetSettingActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        SingleMarketWidgetTest.shareWidgetHost(screen);

        Drive.tapOnScreen(screen.findViewById(R.id.layout_select_markets), screen.getString(R.string.select_markets));
        shadowOf(Looper.getMainLooper()).idle();
        SelectMarketWidgetBottomSheet sheet = (SelectMarketWidgetBottomSheet) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView markets = sheet.getBinding().rvMarkets;
        waitUntil("the cached toman market", () -> markets.getAdapter().getItemCount() == 1);
        // The USDT tab shows the USDT markets, and its row picks that market.
        Drive.tapOnScreen(sheet.getBinding().tabUsdt);
        waitUntil("the USDT row", () -> markets.getChildCount() == 1 && "BTC / USDT".equals(((TextView) markets.getChildAt(0)).getText().toString()));
        Drive.tapOnScreen(markets.getChildAt(0));
        Drive.tapOnScreen(sheet.getBinding().btnAdd);
        Drive.settle(100);
        // one market, in the default locale's digits
        assertTrue(((TextView) screen.findViewById(R.id.tv_selected_markets_count)).getText().toString().matches("\\p{Nd} selected"));
        // the preview lists the market, without its empty-list words
        assertFalse(screen.findViewById(R.id.tv_preview_not_found).isShown());
        Drive.tap(screen.getWindow().getDecorView(), screen.getString(R.string.save));
        // Save closes the screen after a short delay, taken off the main looper.
        waitUntil("the screen to close", screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("usdt", App.getInstance().getUserSession().getMarketStats(id).get(0).getDst());
    }
}
