package ir.dalrotor.utils.mpchartwrapper.view.data;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import ir.dalrotor.utils.mpchartwrapper.format.NumberUtils;
import ir.dalrotor.utils.mpchartwrapper.format.TimeUtils;
import ir.dalrotor.utils.mpchartwrapper.model.Candle;
import ir.dalrotor.utils.mpchartwrapper.model.ChartData;
import ir.dalrotor.utils.mpchartwrapper.view.chart.ChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * One pane of the K-line chart (price, volume or indicator): keeps its ChartData list in mBaseInit
 * and draws what buildData makes of it, one x step per candle.
 */
public abstract class BaseKView extends ChartView {
    private final BaseInit mBaseInit = new BaseInit();

    public BaseKView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        getAxisLeft().setEnabled(false);
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(4);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                List<ChartData> list = mBaseInit.getDataList();
                if (list.isEmpty()) {
                    return "";
                }
                Candle price = list.get(Math.max(0, Math.min((int) value, list.size() - 1))).getPrice();
                // The timestamps are in seconds.
                return price == null ? "" : TimeUtils.millisToString(price.getTimestamp() * 1000L, TimeUtils.dateFormat(timePattern()));
            }
        });
        YAxis axisRight = getAxisRight();
        axisRight.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisRight.setLabelCount(4);
        axisRight.setTextColor(Color.GRAY);
        axisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return NumberUtils.formatDecimal(value, mBaseInit.getDigits(), true, false);
            }
        });
    }

    public final BaseInit getMBaseInit() {
        return mBaseInit;
    }

    /** Days for daily candles, else hours and minutes. */
    private String timePattern() {
        return mBaseInit.getKType().getCode() >= 11 ? "yyyy-MM-dd" : "MM-dd HH:mm";
    }

    /** What this pane draws of the data list. */
    protected abstract CombinedData buildData(List<ChartData> list);

    /** Shows the list (replacing what was there) and redraws. */
    public void showData(List<ChartData> list) {
        mBaseInit.getDataList().clear();
        mBaseInit.getDataList().addAll(list);
        setData(buildData(mBaseInit.getDataList()));
        refreshChart();
    }

    /** Redraws from the data list, after a change of style or indicator. */
    public void rebuild() {
        if (!mBaseInit.getDataList().isEmpty()) {
            setData(buildData(mBaseInit.getDataList()));
            refreshChart();
        }
    }

    /** Drops the data and highlights, leaving an empty pane. */
    public void reset() {
        mBaseInit.getDataList().clear();
        highlightValues(null);
        clear();
        fitScreen();
    }

    /** A thin line of one series of values. */
    protected static LineDataSet line(List<Float> values, int color, String label) {
        ArrayList<Entry> entries = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            entries.add(new Entry(i, values.get(i)));
        }
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(color);
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return set;
    }

    protected static LineData lines(LineDataSet... sets) {
        return new LineData(sets);
    }
}
