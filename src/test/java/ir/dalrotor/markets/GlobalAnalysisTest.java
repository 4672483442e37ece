package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.dalrotor.activities.AnalyisActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.adapters.MarketStatAdapter;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.testing.Drive;
import market.nobitex.testnet.R;

/** A global (Binance) row opens the analysis screen of its USDT pair, with the overview and technical-analysis widgets of that symbol, both whole on the screen. */
public class GlobalAnalysisTest extends AppTestBase {

    @Test
    public void globalRowOpensAnalysis() {
        MainActivity main = Drive.openTab(R.id.navigation_markets);
        RecyclerView global = Markets.globalList(main);
        String symbol = (((MarketStatAdapter) global.getAdapter()).getMarkets().get(0).getSrc() + "usdt").toUpperCase();
        Drive.tapOnScreen(global.getChildAt(0));
        AnalyisActivity analysis = Drive.next(AnalyisActivity.class);

        assertEquals(symbol, ((TextView) analysis.findViewById(R.id.tv_toolbar)).getText().toString());
        WebView overview = analysis.findViewById(R.id.wv_chart);
        WebView technical = analysis.findViewById(R.id.wv_analyic);
        assertTrue(shadowOf(overview).getLastLoadDataWithBaseURL().data.contains("BINANCE:" + symbol));
        assertTrue(shadowOf(technical).getLastLoadDataWithBaseURL().data.contains(symbol));
        // both charts show whole under the title (Robolectric gives a WebView its measured size but no frame)
        int title = analysis.findViewById(R.id.tv_toolbar).getBottom();
        assertTrue(technical.getMeasuredHeight() > 100 && overview.getMeasuredHeight() > 100);
        assertTrue(title + technical.getMeasuredHeight() + overview.getMeasuredHeight() <= ((View) overview.getParent()).getHeight());
    }
}
