package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import ir.dalrotor.utils.mpchartwrapper.view.KView;
import ir.dalrotor.utils.mpchartwrapper.view.k.SubIndicator;
import market.nobitex.testnet.R;

/** The market screen's K-line chart shows the stand-in's candles; the interval pop-up reloads it at 4h (a quarter as many candles) and scrolls to its last, 3d, the indicator pop-up switches its lower pane to KDJ. */
public class CandleChartTest extends AppTestBase {

    @Test
    public void intervalAndIndicatorPopupsChangeTheChart() {
        MarketActivity market = Markets.openFirstIrtMarket();
        KView chart = market.findViewById(R.id.bfc_kv_kview);
        waitUntil("candles", () -> !chart.getMasterView().getMBaseInit().getDataList().isEmpty());
        TextView interval = market.findViewById(R.id.babc_tv_kType);
        assertEquals("1h", interval.getText().toString());
        int hourly = chart.getMasterView().getMBaseInit().getDataList().size();

        Drive.tapOnScreen(interval);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Drive.tap(popup, "4h");
        Drive.settle(600);
        assertEquals("4h", interval.getText().toString());
        waitUntil("4h candles", () -> chart.getMasterView().getMBaseInit().getDataList().size() > 1);
        long step = chart.getMasterView().getMBaseInit().getDataList().get(1).getPrice().getTimestamp()
                - chart.getMasterView().getMBaseInit().getDataList().get(0).getPrice().getTimestamp();
        assertEquals(4 * 3600, step);
        // Each 4h candle spans four steps of the stand-in's hourly price process.
        assertTrue(chart.getMasterView().getMBaseInit().getDataList().size() <= hourly / 4 + 2);
        // the list scrolls down to its last interval, which is picked like any other
        Drive.tapOnScreen(interval);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Drive.tapOnScreen(Drive.find(popup, "3d"));
        Drive.settle(600);
        assertEquals("3d", interval.getText().toString());

        Drive.tapOnScreen(market.findViewById(R.id.babc_tv_indicator));
        PopupWindow indicators = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Drive.tap(indicators.getContentView(), "KDJ");
        assertEquals(SubIndicator.KDJ, chart.getMinorView().getMBaseInit().getSubIndicator());
        // drawn once the 3d candles picked above have loaded
        waitUntil("KDJ lines", () -> chart.getMinorView().getData() != null && chart.getMinorView().getData().getLineData().getDataSetByIndex(0).getEntryCount() > 0);
    }
}
