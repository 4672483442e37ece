package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.anychart.chart.common.dataentry.DataEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.TreeChartActivity;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The IRT page's tree-map link opens the market map of the rial markets (its intro sheet closed first), a tile a market sized by its volume; the currency icon switches it to USDT; it still shows after the phone turned. */
public class TreeMapTest extends AppTestBase {

    private static void assertTiles(TreeChartActivity map, String dst) {
        waitUntil(dst + " tiles", () -> map.getTableRows().size() > 1 && String.valueOf(map.getTableRows().get(1).getValue("product")).endsWith(dst));
        assertEquals(map.getStats().size() + 1, map.getTableRows().size());
        for (int i = 1; i < map.getTableRows().size(); i++) {
            DataEntry tile = map.getTableRows().get(i);
            MarketStat stat = map.getStats().get(i - 1);
            assertEquals(stat.getSrc().toUpperCase() + "/" + dst, tile.getValue("product"));
            assertEquals(stat.getVolumeDst(), tile.getValue("size"));
        }
    }

    @Test
    public void treeMapShowsIrtThenUsdtMarkets() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Markets.irtList(main);
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.market_map));
        TreeChartActivity map = Drive.next(TreeChartActivity.class);
        Drive.tap(Drive.dialog(), map.getString(R.string.info_sheet_ok)); // the first visit's intro sheet
        assertTiles(map, "IRT");

        Drive.tapOnScreen(map.findViewById(R.id.iv_change_dst));
        assertTiles(map, "USDT");
        assertTrue(((TextView) map.findViewById(R.id.tv_toolbar_title)).getText().toString().contains(map.getString(R.string.usdt_)));
    }

    /** The phone turned on the market map: the screen is made again and still shows the rial markets. */
    @Test
    public void treeMapOutlivesTheTurn() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Markets.irtList(main);
        Drive.tap(main.getWindow().getDecorView(), main.getString(R.string.market_map));
        ActivityController<TreeChartActivity> screen = Robolectric.buildActivity(TreeChartActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Drive.tap(Drive.dialog(), screen.get().getString(R.string.info_sheet_ok));
        screen.recreate();
        assertTiles(screen.get(), "IRT");
    }
}
