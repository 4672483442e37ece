package ir.dalrotor.markets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import ir.dalrotor.App;
import ir.dalrotor.activities.ChartActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.chart.ChartBridge;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** The market screen's chart icon opens the full-screen chart of its pair; another pair picked in the sheet reloads it, and "go to market" opens the trade tab on that pair. */
public class FullChartTest extends AppTestBase {

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String symbol(ChartActivity chart) {
        WebView web = (WebView) ((ViewGroup) chart.findViewById(R.id.market_page_layout)).getChildAt(0);
        return ((ChartBridge) shadowOf(web).getJavascriptInterface("AppBridge")).getSymbol();
    }

    @Test
    public void chartChangesPairAndGoesToTrade() {
        MarketActivity market = Markets.openFirstIrtMarket();
        MarketStat stat = market.getMarketStat();
        Drive.tapOnScreen(market.findViewById(R.id.chart_icon));
        ChartActivity chart = Drive.next(ChartActivity.class);
        assertEquals((stat.getSrc() + "IRT").toUpperCase(), symbol(chart));
        // the chart takes the room below its bar (Close, Change chart, Go to market)
        View host = chart.findViewById(R.id.market_page_layout);
        assertEquals(((View) host.getParent()).getHeight(), host.getBottom());
        Drive.standsAbove(chart.findViewById(R.id.close), host);
        Drive.standsAbove(chart.findViewById(R.id.going_market), host);

        Drive.tapOnScreen(chart.findViewById(R.id.change_chart));
        Drive.settle(100);
        Drive.tapOnScreen(Drive.dialog().findViewById(R.id.tab_irt));
        Drive.settle(400);
        RecyclerView rows = Drive.dialog().findViewById(R.id.rv_markets);
        waitUntil("sheet rows", () -> rows.getChildCount() > 1);
        answersLanded(); // the sheet's lists are drawn from the stats that have landed
        // no stats land between finding the row and the tap: each landing rebuilds the list
        backend.holdAnswers(() -> {
            sleep(500); // the cache writes of the last answers reach the list
            Drive.settle(300);
            View other = null; // a row of another pair than the chart's
            for (int i = 0; other == null && i < rows.getChildCount(); i++) {
                TextView src = rows.getChildAt(i).findViewById(R.id.txt_src_name);
                if (!src.getText().toString().equalsIgnoreCase(stat.getSrc())) {
                    other = rows.getChildAt(i);
                }
            }
            Drive.tapOnScreen(other.findViewById(R.id.container));
        });
        Drive.settle(100);
        String picked = symbol(chart);
        assertEquals(false, picked.equals((stat.getSrc() + "IRT").toUpperCase()));

        Drive.tapOnScreen(chart.findViewById(R.id.going_market));
        MainActivity trades = Drive.next(MainActivity.class);
        assertEquals(R.id.navigation_trades, ((BottomNavigationView) trades.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        String[] pair = App.getInstance().getUserSession().getMarketPair();
        assertEquals(picked.toLowerCase(), pair[0] + pair[1]);
    }
}
