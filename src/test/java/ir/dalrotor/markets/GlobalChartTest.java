/*
 * Walks from the markets tab's first global row to the analysis screen, then through its chart
 * icon to the full chart. Each screen is taken from Drive.next, so the taps must come in this
 * order.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.AnalyisActivity;
import ir.dalrotor.activities.ChartViewGlobal;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The analysis screen's chart icon opens the full global chart of the same symbol. */
public class GlobalChartTest extends AppTestBase {

    @Test
    public void analysisChartIconOpensGlobalChart() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        Drive.tapOnScreen(Markets.globalList(main).getChildAt(0));
        AnalyisActivity analysis = Drive.next(AnalyisActivity.class);
        Drive.tapOnScreen(analysis.findViewById(R.id.chart_icon));
        ChartViewGlobal chart = Drive.next(ChartViewGlobal.class);

        // The chart's WebView is taken as the first child of the activity's content frame, and the
        // HTML last loaded into it must contain the symbol the analysis screen reports.
        WebView web = (WebView) ((ViewGroup) chart.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(analysis.getSymbol()));
    }
}
