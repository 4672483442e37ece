/*
 * Exercises the pair-picking screen behind the widget's settings button. Two pairs are stored in
 * the session, the screen lists them, and ticking one reveals the done button. Tapping done saves
 * the ticked pairs, broadcasts a refresh and finishes the screen.
 */
package ir.dalrotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import ir.dalrotor.App;
import ir.dalrotor.activities.WidgetSettingsActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The widget's settings button: its screen's title, ticking pairs shows done; done saves them and asks the widget to refresh. */
public class MarketStatsWidgetSettingsTest extends AppTestBase {

    @Test
    public void savesTickedPairsAndRefreshesWidget() {
        // The pairs are stored as a HashSet, so this order does not fix the row order; the test
        // expects "BTC / IRT" in the first row.
        App.getInstance().getUserSession().setAllCurrencyPairs(new HashSet<>(Arrays.asList("ETH / USDT", "BTC / IRT")));
        WidgetSettingsActivity screen = Robolectric.buildActivity(WidgetSettingsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Idling runs the work the screen posted during setup before the rows are polled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitUntil("pair rows", () -> list.getChildCount() > 0);
        // The done button stays hidden until a pair is ticked.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_done).getVisibility());
        // the screen says what it is for
        assertTrue(Drive.find(screen.findViewById(R.id.toolbar), screen.getString(R.string.widget_pairs_title)).getWidth() > 0);

        // Each row's itemView is itself the CheckBox that carries the pair's text.
        CheckBox first = (CheckBox) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("BTC / IRT", first.getText().toString());
        Drive.tapOnScreen(first);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_done).getVisibility());
        Drive.tapOnScreen(screen.findViewById(R.id.iv_done));

        // Only the ticked pair is saved, as a list.
        assertEquals(List.of("BTC / IRT"), App.getInstance().getUserSession().getWidgetCurrencyPairs());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked, so any sent earlier do not affect the test.
        assertEquals("ACTION_REFRESH", sent.get(sent.size() - 1).getAction());
        assertTrue(screen.isFinishing());
    }
}
