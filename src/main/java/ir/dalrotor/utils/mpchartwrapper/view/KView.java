/*
 * Stacks three chart panes vertically in a 3:1:1 height split and feeds them all from one candle
 * list. showData updates the shared candle and volume lists, converts them once through
 * CombinedChartBuilder, and hands the same ChartData list to every pane. Each pane builds its own
 * CombinedData from it in buildData. Settings live in each pane's own BaseInit: the interval goes
 * to all three panes, the main indicator only to the price pane and the sub indicator only to the
 * indicator pane, each followed by rebuild.
 */
package ir.dalrotor.utils.mpchartwrapper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineDataSet;

import ir.dalrotor.utils.mpchartwrapper.interval.KlineInterval;
import ir.dalrotor.utils.mpchartwrapper.model.Candle;
import ir.dalrotor.utils.mpchartwrapper.model.ChartData;
import ir.dalrotor.utils.mpchartwrapper.view.data.BaseInit;
import ir.dalrotor.utils.mpchartwrapper.view.data.BaseKView;
import ir.dalrotor.utils.mpchartwrapper.view.k.ChartStyle;
import ir.dalrotor.utils.mpchartwrapper.view.k.MainIndicator;
import ir.dalrotor.utils.mpchartwrapper.view.k.SubIndicator;

import java.util.ArrayList;
import java.util.List;

import market.nobitex.testnet.R;

/**
 * The K-line chart of the market screen: the price pane (candles, or the close line for the
 * time-share interval, with MA or BOLL), the volume pane (with its MA5/MA10) and the indicator pane
 * (MACD, RSI or KDJ), one above the other over the same candles.
 */
public class KView extends LinearLayout {
    private final MasterView masterView;
    private final VolView volView;
    private final MinorView minorView;
    /**
     * Kept across showData calls so a later page can be appended or prepended. volumes is expected
     * to stay index-aligned with candles.
     */
    private final List<Candle> candles = new ArrayList<>();
    private final List<Float> volumes = new ArrayList<>();

    public KView(Context context) {
        this(context, null);
    }

    public KView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        masterView = new MasterView(context);
        volView = new VolView(context);
        minorView = new MinorView(context);
        // Heights of zero with weights 3, 1 and 1: the price pane takes three fifths of the
        // height, and the volume and indicator panes one fifth each.
        addView(masterView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3f));
        addView(volView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(minorView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public final BaseKView getMasterView() {
        return masterView;
    }

    public final BaseKView getVolView() {
        return volView;
    }

    public final BaseKView getMinorView() {
        return minorView;
    }

    /**
     * Builds a fresh array on each call, in top-to-bottom order.
     */
    private BaseKView[] panes() {
        return new BaseKView[]{masterView, volView, minorView};
    }

    /**
     * Shows candles (oldest first) with their volumes. With replace the chart shows only these;
     * with loadMore they are older candles put before those shown; animate draws them from the
     * left.
     */
    public void showData(List<Candle> list, List<Float> volumeList, boolean replace, boolean loadMore, boolean animate) {
        // Clearing happens first, so replace together with loadMore simply shows list.
        if (replace) {
            candles.clear();
            volumes.clear();
        }
        if (loadMore) {
            // An older page goes in front: with 100 candles shown and 50 loaded, the previous
            // first candle moves to index 50.
            candles.addAll(0, list);
            volumes.addAll(0, volumeList);
        } else {
            candles.addAll(list);
            volumes.addAll(volumeList);
        }
        // Volumes are passed only when their count matches the candles; for example, 150 candles
        // with 149 volumes pass null instead of a misaligned list.
        List<ChartData> data = CombinedChartBuilder.instance.buildChartData(candles, volumes.size() == candles.size() ? volumes : null);
        // Every pane receives the same data; with animate, each pane starts its animation right
        // after it gets its data.
        for (BaseKView pane : panes()) {
            pane.showData(data);
            if (animate) {
                pane.animateX(300);
            }
        }
    }

    /** Redraws every pane. */
    public void refresh() {
        for (BaseKView pane : panes()) {
            pane.refreshChart();
        }
    }

    /** Drops all candles. */
    public void clear() {
        // The lists are cleared too, so a following showData without replace starts from nothing.
        candles.clear();
        volumes.clear();
        for (BaseKView pane : panes()) {
            pane.reset();
        }
    }

    /** The interval: time labels follow it, and the time-share interval draws a line. */
    public void setKType(KlineInterval kType) {
        for (BaseKView pane : panes()) {
            // Each pane has its own BaseInit, so the interval must be set on all three. The config
            // keeps digits, indicators and volume mode, and only switches the style: K_TIMESHARE
            // gives TIMESHARING, and every other interval gives CANDLE.
            BaseInit init = pane.getMBaseInit();
            init.setKType(kType);
            init.updateConfig(init.getDigits(), kType == KlineInterval.K_TIMESHARE ? ChartStyle.TIMESHARING : ChartStyle.CANDLE,
                    init.getMainIndicator(), init.getSubIndicator(), init.getVolumeMode(), "", "");
            // Called after updateConfig so the pane redraws with the new settings.
            pane.rebuild();
        }
    }

    public void setMainIndicator(MainIndicator indicator) {
        // Only the price pane's config changes. The other panes keep their old main indicator,
        // which only MasterView reads.
        BaseInit init = masterView.getMBaseInit();
        init.updateConfig(init.getDigits(), init.getChartStyle(), indicator, init.getSubIndicator(), init.getVolumeMode(), "", "");
        masterView.rebuild();
    }

    public void setSubIndicator(SubIndicator indicator) {
        // Only the indicator pane's config changes, the one pane whose buildData reads the sub
        // indicator.
        BaseInit init = minorView.getMBaseInit();
        init.updateConfig(init.getDigits(), init.getChartStyle(), init.getMainIndicator(), indicator, init.getVolumeMode(), "", "");
        minorView.rebuild();
    }

    /**
     * Resolves a colour resource against this view's context; the inner panes use it for candle
     * and bar colours.
     */
    private int color(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /** Price pane. */
    private final class MasterView extends BaseKView {
        MasterView(Context context) {
            super(context, null, 0);
        }

        @Override
        protected CombinedData buildData(List<ChartData> list) {
            BaseInit init = getMBaseInit();
            CombinedData combined = new CombinedData();
            ArrayList<Float> ma5 = new ArrayList<>();
            ArrayList<Float> ma10 = new ArrayList<>();
            ArrayList<Float> ma20 = new ArrayList<>();
            ArrayList<Float> up = new ArrayList<>();
            ArrayList<Float> mb = new ArrayList<>();
            ArrayList<Float> dn = new ArrayList<>();
            ArrayList<Float> close = new ArrayList<>();
            ArrayList<CandleEntry> entries = new ArrayList<>();
            // Each candle's x value is its index in list. The volume and MACD bars use the same
            // index, so the three panes line up.
            for (int i = 0; i < list.size(); i++) {
                ChartData item = list.get(i);
                Candle c = item.getPrice();
                entries.add(new CandleEntry(i, c.getHigh(), c.getLow(), c.getOpen(), c.getClose()));
                close.add(c.getClose());
                // Overlays are optional per item; whether every item had one is checked after the
                // loop.
                if (item.getOverlay() != null && item.getOverlay().getMa() != null) {
                    ma5.add(item.getOverlay().getMa().getMa5());
                    ma10.add(item.getOverlay().getMa().getMa10());
                    ma20.add(item.getOverlay().getMa().getMa20());
                }
                if (item.getOverlay() != null && item.getOverlay().getBollinger() != null) {
                    up.add(item.getOverlay().getBollinger().getUp());
                    mb.add(item.getOverlay().getBollinger().getMb());
                    dn.add(item.getOverlay().getBollinger().getDn());
                }
            }
            ArrayList<LineDataSet> sets = new ArrayList<>();
            // In time-sharing mode only the close line is drawn and no candle set is added.
            // Otherwise the candles go on the right axis with filled bodies and wicks coloured
            // like the body.
            if (init.getChartStyle() == ChartStyle.TIMESHARING) {
                sets.add(line(close, color(R.color.colorWhite), "close"));
            } else {
                CandleDataSet candleSet = new CandleDataSet(entries, "k");
                candleSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                candleSet.setDrawValues(false);
                candleSet.setShadowColorSameAsCandle(true);
                candleSet.setIncreasingColor(color(R.color.green_up));
                candleSet.setDecreasingColor(color(R.color.red_down));
                candleSet.setIncreasingPaintStyle(android.graphics.Paint.Style.FILL);
                candleSet.setDecreasingPaintStyle(android.graphics.Paint.Style.FILL);
                combined.setData(new CandleData(candleSet));
            }
            // The indicator lines are added only when every item had that overlay. A single item
            // without MA suppresses all three lines, and NONE adds none.
            if (init.getMainIndicator() == MainIndicator.MA && ma5.size() == list.size()) {
                sets.add(line(ma5, 0xFFF6DC93, "MA5"));
                sets.add(line(ma10, 0xFF61D1C0, "MA10"));
                sets.add(line(ma20, 0xFFCB92FE, "MA20"));
            } else if (init.getMainIndicator() == MainIndicator.BOLL && up.size() == list.size()) {
                sets.add(line(up, 0xFFF6DC93, "UP"));
                sets.add(line(mb, 0xFF61D1C0, "MB"));
                sets.add(line(dn, 0xFFCB92FE, "DN"));
            }
            // The line data is set last, whether it holds the close line, the indicator lines,
            // both or none.
            combined.setData(lines(sets.toArray(new LineDataSet[0])));
            return combined;
        }
    }

    /** Volume pane: bars coloured as their candle, with the volume MA5 and MA10. */
    private final class VolView extends BaseKView {
        VolView(Context context) {
            super(context, null, 0);
        }

        @Override
        protected CombinedData buildData(List<ChartData> list) {
            CombinedData combined = new CombinedData();
            ArrayList<BarEntry> bars = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<Float> ma5 = new ArrayList<>();
            ArrayList<Float> ma10 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ChartData item = list.get(i);
                // Items without a volume are skipped but i still advances, so each bar keeps its
                // candle's x. Colours are added with the bars, so the nth colour belongs to the
                // nth bar.
                if (item.getVolume() == null || item.getVolume().getVolume() == null) {
                    continue;
                }
                bars.add(new BarEntry(i, item.getVolume().getVolume().getVol()));
                Candle c = item.getPrice();
                // A candle that closes at or above its open, flat included, gets the up colour.
                colors.add(color(c.getClose() >= c.getOpen() ? R.color.green_up : R.color.red_down));
                ma5.add(item.getVolume().getVolume().getVolMa5());
                ma10.add(item.getVolume().getVolume().getVolMa10());
            }
            BarDataSet barSet = new BarDataSet(bars, "VOL");
            barSet.setColors(colors);
            barSet.setDrawValues(false);
            barSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            combined.setData(new BarData(barSet));
            // The MA lines appear only when the volume mode is not VOL and every item had a
            // volume: 100 candles with one missing volume give bars but no lines.
            if (getMBaseInit().getVolumeMode() != ir.dalrotor.utils.mpchartwrapper.view.k.VolumeMode.VOL && ma5.size() == list.size()) {
                combined.setData(lines(line(ma5, 0xFFF6DC93, "MA5"), line(ma10, 0xFF61D1C0, "MA10")));
            }
            return combined;
        }
    }

    /** Indicator pane: MACD (bars with DIF and DEA), RSI 6/12/24 or KDJ. */
    private final class MinorView extends BaseKView {
        MinorView(Context context) {
            super(context, null, 0);
        }

        @Override
        protected CombinedData buildData(List<ChartData> list) {
            CombinedData combined = new CombinedData();
            SubIndicator indicator = getMBaseInit().getSubIndicator();
            ArrayList<Float> a = new ArrayList<>();
            ArrayList<Float> b = new ArrayList<>();
            ArrayList<Float> c = new ArrayList<>();
            ArrayList<BarEntry> bars = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            // Values are collected only for the selected indicator; items with no indicators, or
            // without that indicator's block, are skipped.
            for (int i = 0; i < list.size(); i++) {
                ChartData item = list.get(i);
                if (item.getIndicators() == null) {
                    continue;
                }
                if (indicator == SubIndicator.MACD && item.getIndicators().getMacd() != null) {
                    a.add(item.getIndicators().getMacd().getDif());
                    b.add(item.getIndicators().getMacd().getDea());
                    float macd = item.getIndicators().getMacd().getMacd();
                    bars.add(new BarEntry(i, macd));
                    // A MACD value of zero counts as up.
                    colors.add(color(macd >= 0 ? R.color.green_up : R.color.red_down));
                } else if (indicator == SubIndicator.RSI && item.getIndicators().getRsi() != null) {
                    a.add(item.getIndicators().getRsi().getRsi6());
                    b.add(item.getIndicators().getRsi().getRsi12());
                    c.add(item.getIndicators().getRsi().getRsi24());
                } else if (indicator == SubIndicator.KDJ && item.getIndicators().getKdj() != null) {
                    a.add(item.getIndicators().getKdj().getK());
                    b.add(item.getIndicators().getKdj().getD());
                    c.add(item.getIndicators().getKdj().getJ());
                }
            }
            // MACD draws the histogram bars plus the DIF and DEA lines; list c stays empty and is
            // not drawn.
            if (indicator == SubIndicator.MACD) {
                BarDataSet barSet = new BarDataSet(bars, "MACD");
                barSet.setColors(colors);
                barSet.setDrawValues(false);
                barSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                combined.setData(new BarData(barSet));
                combined.setData(lines(line(a, 0xFFF6DC93, "DIF"), line(b, 0xFF61D1C0, "DEA")));
            } else {
                // Any other indicator draws three lines named after the enum with 1 to 3 appended,
                // e.g. RSI1 to RSI3 for rsi6, rsi12 and rsi24. For an indicator other than RSI or
                // KDJ, all three lists stay empty.
                combined.setData(lines(line(a, 0xFFF6DC93, indicator.name() + "1"), line(b, 0xFF61D1C0, indicator.name() + "2"),
                        line(c, 0xFFCB92FE, indicator.name() + "3")));
            }
            return combined;
        }
    }
}
