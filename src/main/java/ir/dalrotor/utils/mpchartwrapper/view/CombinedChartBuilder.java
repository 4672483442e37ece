/*
 * Turns a list of candles, plus optional per-candle volumes, into one ChartData per candle. Each
 * ChartData holds price overlays (5/10/20 moving averages and a Bollinger band), oscillators
 * (MACD, RSI at 6/12/24, KDJ) and, when available, volume with its 5 and 10 averages. Every series
 * is computed once up front through MathManager, then read back by candle position in a single
 * pass. So each series must have at least as many entries as priceList.
 */
package ir.dalrotor.utils.mpchartwrapper.view;

import ir.dalrotor.utils.mpchartwrapper.model.Kdj;
import ir.dalrotor.utils.mpchartwrapper.model.MacdValues;
import ir.dalrotor.utils.mpchartwrapper.model.BollingerBand;
import ir.dalrotor.utils.mpchartwrapper.model.Candle;
import ir.dalrotor.utils.mpchartwrapper.model.ChartData;
import ir.dalrotor.utils.mpchartwrapper.model.IndicatorSet;
import ir.dalrotor.utils.mpchartwrapper.model.MovingAverage;
import ir.dalrotor.utils.mpchartwrapper.model.OverlayData;
import ir.dalrotor.utils.mpchartwrapper.model.RsiValues;
import ir.dalrotor.utils.mpchartwrapper.model.VolumeData;
import ir.dalrotor.utils.mpchartwrapper.model.VolumeValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CombinedChartBuilder {
    /**
     * Shared instance; the class keeps no state, so one instance serves every caller.
     */
    public static final CombinedChartBuilder instance = new CombinedChartBuilder();

    private CombinedChartBuilder() {
    }

    /**
     * priceList must be non-null; volumes may be null. A volumes list shorter than priceList makes
     * the per-candle lookup throw IndexOutOfBoundsException.
     */
    public final List<ChartData> buildChartData(List<Candle> priceList, List<Float> volumes) {
        Intrinsics.checkNotNullParameter(priceList, "priceList");

        // Extract close prices
        ArrayList closes = new ArrayList(CollectionsKt.collectionSizeOrDefault(priceList, 10));
        // Closes keep the candle order, so position i in every indicator series belongs to candle
        // i.
        Iterator it = priceList.iterator();

        while (it.hasNext()) {
            closes.add(((Candle) it.next()).getClose());
        }

        // Calculate indicators using MathManager
        List ma5 = MathManager.calculateMA$default(MathManager.instance, (List) closes, 5, 0, 4, (Object) null);
        List ma10 = MathManager.calculateMA$default(MathManager.instance, (List) closes, 10, 0, 4, (Object) null);
        List ma20 = MathManager.calculateMA$default(MathManager.instance, (List) closes, 20, 0, 4, (Object) null);
        // Bollinger, MACD and KDJ run entirely on MathManager's default parameters.
        List bollinger = MathManager.calculateBOLL$default(MathManager.instance, (List) closes, 0, 0, 0, 14, (Object) null);
        List macd = MathManager.calculateMACD$default(MathManager.instance, (List) closes, 0, 0, 0, 0, 30, (Object) null);
        ArrayList calculateRSI6 = MathManager.calculateRSI$default(MathManager.instance, (List) closes, 6, 0, 4, (Object) null);
        ArrayList calculateRSI12 = MathManager.calculateRSI$default(MathManager.instance, (List) closes, 12, 0, 4, (Object) null);
        ArrayList calculateRSI24 = MathManager.calculateRSI$default(MathManager.instance, (List) closes, 24, 0, 4, (Object) null);
        List calculateKDJ = MathManager.calculateKDJ$default(MathManager.instance, (List) closes, 0, 0, 0, 0, 30, (Object) null);
        List volumeMa5;
        // Volume averages exist only when volumes are supplied; a null here later prevents any
        // VolumeData from being attached.
        if (volumes != null) {
            volumeMa5 = MathManager.calculateMA$default(MathManager.instance, (List) volumes, 5, 0, 4, (Object) null);
        } else {
            volumeMa5 = null;
        }

        List volumeMa10;
        if (volumes != null) {
            volumeMa10 = MathManager.calculateMA$default(MathManager.instance, (List) volumes, 10, 0, 4, (Object) null);
        } else {
            volumeMa10 = null;
        }

        // Build chart data per candle
        ArrayList resultData = new ArrayList(priceList.size());
        int index = 0;

        for (Object item : priceList) {
            int itemNumber = index++;
            // The counter is an int, so past Integer.MAX_VALUE items it wraps negative and the
            // loop fails instead of reading a wrong position.
            if (itemNumber < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Candle priceItem = (Candle) item;
            // Averages are unboxed to float, so a null entry in a series would throw
            // NullPointerException here.
            float ma5Value = ((Number) ma5.get(itemNumber)).floatValue();
            float ma10Value = ((Number) ma10.get(itemNumber)).floatValue();
            float ma20Value = ((Number) ma20.get(itemNumber)).floatValue();
            BollingerBand bollingerBand = (BollingerBand) bollinger.get(itemNumber);
            ChartData chartData = new ChartData();
            chartData.setPrice(priceItem);
            OverlayData overlay = new OverlayData();
            overlay.setMa(new MovingAverage(ma5Value, ma10Value, ma20Value));
            overlay.setBollinger(bollingerBand);
            chartData.setOverlay(overlay);
            IndicatorSet indicators = new IndicatorSet();
            indicators.setMacd((MacdValues) macd.get(itemNumber));
            Object rsi6 = calculateRSI6.get(itemNumber);
            // RSI entries are checked before unboxing, so a null fails with a message naming the
            // series and position.
            Intrinsics.checkNotNullExpressionValue(rsi6, "calculateRSI6[index]");
            float rsi6Value = ((Number) rsi6).floatValue();
            Object rsi12 = calculateRSI12.get(itemNumber);
            Intrinsics.checkNotNullExpressionValue(rsi12, "calculateRSI12[index]");
            float rsi12Value = ((Number) rsi12).floatValue();
            Object rsi24 = calculateRSI24.get(itemNumber);
            Intrinsics.checkNotNullExpressionValue(rsi24, "calculateRSI24[index]");
            float rsi24Value = ((Number) rsi24).floatValue();
            indicators.setRsi(new RsiValues(rsi6Value, rsi12Value, rsi24Value));
            indicators.setKdj((Kdj) calculateKDJ.get(itemNumber));
            chartData.setIndicators(indicators);
            Float p = volumes != null ? volumes.get(itemNumber) : null;
            Float ma5Vol = volumeMa5 != null ? (Float) volumeMa5.get(itemNumber) : null;
            Float ma10Vol = volumeMa10 != null ? (Float) volumeMa10.get(itemNumber) : null;
            // Volume is attached only when the raw volume and both of its averages are non-null at
            // this position. Otherwise the candle's volume stays unset.
            if (p != null && ma5Vol != null && ma10Vol != null) {
                VolumeData volumeData = new VolumeData();
                volumeData.setVolume(new VolumeValues(p, ma5Vol, ma10Vol));
                chartData.setVolume(volumeData);
            }

            resultData.add(chartData);
        }

        // The result has the same size and order as priceList.
        return (List) resultData;
    }
}
