/*
 * Opens the first IRT market and waits until its K-line chart holds more than 25 candles. It then
 * recomputes the five- and twenty-candle means of the last closes and checks them against the
 * indicator values stored on the last candle, along with the MACD bar and the RSI range.
 */
package ir.dalrotor.markets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.testing.AppTestBase;
import ir.dalrotor.utils.mpchartwrapper.model.ChartData;
import ir.dalrotor.utils.mpchartwrapper.view.KView;
import market.nobitex.testnet.R;

/** The chart's indicators over the stand-in's candles: MA5 is the mean of the last five closes, BOLL's middle the MA20, MACD twice DIF less DEA, RSI within 0 to 100. */
public class IndicatorMathsTest extends AppTestBase {

    @Test
    public void indicatorsFollowTheCloses() {
        MarketActivity market = Markets.openFirstIrtMarket();
        KView chart = market.findViewById(R.id.bfc_kv_kview);
        // More than 25 candles keeps the twenty-close window of the loop below inside the list.
        waitUntil("candles", () -> chart.getMasterView().getMBaseInit().getDataList().size() > 25);
        List<ChartData> data = chart.getMasterView().getMBaseInit().getDataList();
        int last = data.size() - 1;
        double sum5 = 0;
        double sum20 = 0;
        // One backward walk from the last candle fills both sums: every i adds to the twenty-close
        // sum, and only i below 5 adds to the five-close sum.
        for (int i = 0; i < 20; i++) {
            float close = data.get(last - i).getPrice().getClose();
            sum20 += close;
            if (i < 5) {
                sum5 += close;
            }
        }
        ChartData item = data.get(last);
        // The tolerance is relative to the last close, so a close of 1,000,000 allows an error of
        // 10, which absorbs float rounding at large toman prices.
        float tolerance = Math.abs(item.getPrice().getClose()) * 1e-5f;
        assertEquals(sum5 / 5, item.getOverlay().getMa().getMa5(), tolerance);
        assertEquals(sum20 / 20, item.getOverlay().getBollinger().getMb(), tolerance);
        assertTrue(item.getOverlay().getBollinger().getUp() >= item.getOverlay().getBollinger().getDn());
        float dif = item.getIndicators().getMacd().getDif();
        float dea = item.getIndicators().getMacd().getDea();
        assertEquals(2 * (dif - dea), item.getIndicators().getMacd().getMacd(), tolerance);
        float rsi = item.getIndicators().getRsi().getRsi6();
        assertTrue(rsi >= 0 && rsi <= 100);
    }
}
