/*
 * Configures a BaseKView chart and serves the colors, data containers, highlight series and
 * per-index records that callers read. Almost every value sits in a Kotlin lazy: colors come from
 * resources through the chart view on first read, and containers come from the shared factory
 * objects, so each is created once per styler and then reused. Every color depends on the stored
 * view through getChartView. styleChart applies the whole view setup, and the index lookups read
 * the chart's current data list, returning null once the index reaches its size.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import g.h.a.a.d.n_2;
import g.h.a.a.d.q_2;
import g.h.a.a.d.r_2;

import ir.dalrotor.App;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.utils.mpchartwrapper.extensions.DimensionsKt;
import ir.dalrotor.utils.mpchartwrapper.extensions.ViewResourcesKt;
import ir.dalrotor.utils.mpchartwrapper.format.NumberUtils;
import ir.dalrotor.utils.mpchartwrapper.format.TimeUtils;
import ir.dalrotor.utils.mpchartwrapper.model.Candle;
import ir.dalrotor.utils.mpchartwrapper.model.ChartData;
import ir.dalrotor.utils.mpchartwrapper.model.IndicatorSet;
import ir.dalrotor.utils.mpchartwrapper.model.OverlayData;
import ir.dalrotor.utils.mpchartwrapper.model.VolumeData;
import ir.dalrotor.utils.mpchartwrapper.view.data.BaseKView;
import ir.dalrotor.utils.mpchartwrapper.view.render.ChartRenderer;
import ir.dalrotor.utils.mpchartwrapper.view.series.LineSeries;
import ir.dalrotor.utils.mpchartwrapper.view.series.SeriesRegistry;
import ir.dalrotor.utils.mpchartwrapper.view.touch.ChartTouchListener;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public abstract class KChartStyler {

    /**
     * Each Lazy here runs its initializer on the first getValue and caches the result; Kotlin's
     * default lazy mode is synchronized, so concurrent first reads still compute it only once.
     */
    private final Lazy highlightColor;
    private final Lazy borderColor;
    private final Lazy xAxisLineColor;
    private final Lazy deadTextColor;
    private final Lazy yAxisLineColor;
    private final Lazy legendTextColor;
    private final Lazy candleData;
    private final Lazy redDownColor;
    private final Lazy greenUpColor;
    private final Lazy lineData;
    /**
     * Key under which the highlight line series is fetched from the registry; getHighlightChart
     * relies on this constant staying the same.
     */
    private final String label = "LABEL_DEF_SHOWHIGHLIGHT";
    /**
     * Both Int lazies only forward to greenUpColor and redDownColor through their getters, so
     * reading one also forces the other, and both yield the same int.
     */
    private final Lazy greenUpColorInt;
    private final Lazy redDownColorInt;
    private final Lazy whiteColor;
    private final Lazy highlighter;
    private final Lazy combinedData;
    private final Lazy scatterData;
    private final Lazy legendNoPressColor;
    private final Lazy binItemColor;
    private final Lazy highlightChart;
    private final Lazy chartView;


    /**
     * Nothing is resolved here: each lazy is only created, so no resource lookup or view call
     * happens until a getter is first read after construction.
     */
    public KChartStyler(BaseKView baseKView) {
        Intrinsics.g(baseKView, "baseKView");
        LazyKt.lazy(DarkThemeProvider.INSTANCE);
        // Color lambdas call resolveColor, which reaches getChartView; chartView is assigned
        // further down, which still works because these lambdas run only when read, after the
        // constructor has finished.
        this.redDownColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.red_down);
            }
        });
        this.greenUpColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.green_up);
            }
        });
        this.greenUpColorInt = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return getGreenUpColor();
            }
        });
        this.redDownColorInt = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return getRedDownColor();
            }
        });
        LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_equal);
            }
        });
        this.borderColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_border);
            }
        });
        LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_gridBg);
            }
        });
        LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_bg);
            }
        });

        this.deadTextColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.deadText);
            }
        });
        this.xAxisLineColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_xAxisLineColor);
            }
        });
        this.legendTextColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                // Resolves the same resource as deadTextColor but in its own lazy, so the two are
                // looked up and cached separately.
                return resolveColor(R.color.deadText);
            }
        });
        this.yAxisLineColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_yAxisLineColor);
            }
        });
        this.highlightColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_highLightColor);
            }
        });
        this.binItemColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.bin_item);
            }
        });
        this.whiteColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.colorWhite);
            }
        });
        LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_limit);
            }
        });
        this.legendNoPressColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return resolveColor(R.color.mp_basekview_noPressLegend);
            }
        });
        // The view arrives eagerly and the holder just returns it, so getChartView always gives
        // back this exact instance.
        this.chartView = LazyKt.lazy(new ChartViewHolder(baseKView));
        // The factory objects build a new container on every invoke, so each styler instance gets
        // its own candle, line, combined and scatter data and its own registry.
        this.candleData = LazyKt.lazy(CandleDataFactory.INSTANCE);
        this.lineData = LazyKt.lazy(LineDataFactory.INSTANCE);
        this.combinedData = LazyKt.lazy(CombinedDataFactory.INSTANCE);
        this.scatterData = LazyKt.lazy(ScatterDataFactory.INSTANCE);
        this.highlighter = LazyKt.lazy(HighlighterFactory.INSTANCE);
        // Runs on the first getHighlightChart: fetches the series keyed by label from this
        // styler's registry, with mask 2 taking the default for the argument after the label,
        // turns highlighting on in the highlight color, and sets color 0, which as an ARGB int is
        // fully transparent.
        this.highlightChart = LazyKt.lazy(new Function0<LineSeries>() {
            @Override
            public final LineSeries invoke() {
                LineSeries highlightSeries = SeriesRegistry.lineFor$default(KChartStyler.this.getHighlighter(), KChartStyler.this.getLabel(),null,2,null);
                highlightSeries.setHighlightEnabled(true);
                highlightSeries.setHighLightColor(KChartStyler.this.getHighlightColor());
                highlightSeries.setColor(0);
                return highlightSeries;
            }
        });
    }

    // Default-argument bridge: bit 2 set means the digit count was omitted
    public static String formatNumber$default(KChartStyler chartStyler, Float f2, int i2, int i3, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: numFormat");
        }
        // Example: formatNumber$default(s, 2.5f, 0, 2, null) drops the 0 and uses the chart's
        // configured digits; with mask 0 the passed digit count is used as given.
        if ((i3 & 2) != 0) {
            i2 = chartStyler.getChartView().getMBaseInit().getDigits();
        }
        return chartStyler.formatNumber(f2, i2);
    }

    /**
     * Yields the record's IndicatorSet, or null when getEntry finds no record because i2 is at or
     * past the list size.
     */
    public final IndicatorSet getEntryPrice(int i2) {
        ChartData chartData = getEntry(i2);
        return chartData == null ? null : chartData.getIndicators();
    }

    /**
     * Builds a fresh one-element array on each call; its entry holds str, the no-press legend
     * color and LegendForm.NONE, so no form shape is drawn for it.
     */
    public final LegendEntry[] createLegendEntries(String str) {
        Intrinsics.g(str, "label");
        LegendEntry labelEntry = new LegendEntry();
        labelEntry.a = str;
        labelEntry.f = getLegendNoPressColor();
        labelEntry.b = Legend.LegendForm.NONE;
        return new LegendEntry[]{labelEntry};
    }

    /**
     * Same null rule as getEntryPrice, returning the record's VolumeData.
     */
    public final VolumeData getEntryLimit(int i2) {
        ChartData chartData = getEntry(i2);
        return chartData == null ? null : chartData.getVolume();
    }


    public final int getWhiteColor() {
        return ((Number) this.whiteColor.getValue()).intValue();
    }

    /**
     * Public and non-final, so subclasses may extend it. Each call installs a new touch listener,
     * Description and renderer, replacing the ones set by any earlier call.
     */
    public void styleChart() {
        BaseKView chart = getChartView();
        chart.setDrawBorders(false);
        chart.setBorderColor(getBorderColor());
        chart.setBorderWidth(0f);
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(getBinItemColor());
        // Reads the session's dark-theme flag at call time: white background when dark, bin-item
        // color otherwise, so a theme switch shows only after styleChart runs again.
        if (App.getInstance().getUserSession().isDarkTheme()) {
            chart.setBackgroundColor(getWhiteColor());
        } else {
            chart.setBackgroundColor(getBinItemColor());
        }
        chart.a0(DimensionsKt.toDp(chart, 10f), DimensionsKt.toDp(chart, 5f), DimensionsKt.toDp(chart, 52f), DimensionsKt.toDp(chart, 13f));
        chart.A(DimensionsKt.toDp(chart, 0f), DimensionsKt.toDp(chart, 0f), DimensionsKt.toDp(chart, 0f), DimensionsKt.toDp(chart, 0f));
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        viewPortHandler.R(1f);
        // Order matters: in MPAndroidChart setScaleEnabled sets both X and Y scaling, so it must
        // come first for the X-only setting after it to stick; the result is horizontal zoom only.
        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDrawBarShadow(false);
        // Same pattern for dragging: setDragEnabled(false) clears both directions, then X dragging
        // alone is turned back on.
        chart.setDragEnabled(false);
        chart.setDragYEnabled(false);
        chart.setDragXEnabled(true);
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.5f);
        chart.setKeepPositionOnRotation(true);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDrawMarkers(true);

        Matrix matrixTouch = chart.getViewPortHandler().q();
        Intrinsics.f(matrixTouch, "getViewPortHandler().matrixTouch");
        chart.setOnTouchListener(new ChartTouchListener(chart, matrixTouch, 3.0f));

        Legend legend = chart.getLegend();
        legend.g(true);
        legend.O(Legend.LegendVerticalAlignment.TOP);
        legend.M(Legend.LegendHorizontalAlignment.LEFT);
        legend.N(Legend.LegendOrientation.HORIZONTAL);
        legend.K(true);
        legend.i(8f);
        legend.k(8f);
        legend.l(8f);

        Description description = new Description();
        description.p("");
        description.g(false);
        chart.setDescription(description);

        // The renderer shares the chart's own animator and the view port handler fetched above, so
        // it draws with the same transforms and animation phase.
        ChartAnimator animator = chart.getAnimator();
        Intrinsics.f(animator, "animator");
        Intrinsics.f(viewPortHandler, "viewPortHandler");
        chart.setRenderer(new ChartRenderer(chart, animator, viewPortHandler));
        XAxis xAxis = chart.getXAxis();
        xAxis.a0(true);
        xAxis.c0(XAxis.XAxisPosition.BOTTOM);
        xAxis.N(false);
        xAxis.O(false);
        xAxis.T(4, true);
        xAxis.Q(getXAxisLineColor());
        xAxis.o(10f, 10f, 0f);
        xAxis.R(0.5f);
        xAxis.h(getDeadTextColor());
        xAxis.i(7f);
        xAxis.V(0.5f);
        xAxis.U(5f);
        xAxis.b0(0f);
        xAxis.P(false);
        // Truncates value to an int index and caps it at the last record: with 50 records, 57.8
        // maps to 49 and 12.9 to 12. Only the upper end is capped, and the data list must be
        // non-empty for size - 1 to be a valid index.
        xAxis.W(new ValueFormatter() {
            @Override
            public String a(float value, AxisBase axis) {
                Intrinsics.g(axis, "axis");
                List<ChartData> mListChart = chart.getMBaseInit().getDataList();
                int i2 = (int) value;
                int size = mListChart.size();
                ChartData chartData = mListChart.get(i2 < size ? i2 : size - 1);

                // The candle's timestamp is read as seconds, so 1234 becomes 1234000 ms below; a
                // record without a candle makes the formatter throw IllegalArgumentException
                // instead of returning a label.
                Candle price = chartData.getCandle();
                if (price == null) {
                    throw new IllegalArgumentException("price null");
                }
                // The timestamp is in seconds; appending "000" turns it into milliseconds
                String s = TimeUtils.millisToString(
                        Long.parseLong(price.getTimestamp() + "000"),
                        TimeUtils.dateFormat("yyyy-MM-dd HH:mm:ss")
                );
                Intrinsics.f(s, "millis2String(\n         …s\")\n                    )");
                String englishDigits = ViewUtilsKt.toEnglishDigits(s);
                return englishDigits;
            }
        });
        // The left axis gets no color or formatter here; DataSetStyler binds data sets to the
        // right axis, whose settings below supply the value labels.
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.g(true);
        axisLeft.n0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.N(false);
        axisLeft.O(false);
        axisLeft.T(0, true);
        axisLeft.P(false);

        YAxis axisRight = chart.getAxisRight();
        axisRight.n0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRight.N(false);
        axisRight.O(false);
        axisRight.T(5, true);
        axisRight.o(10f, 10f, 0f);
        axisRight.R(0.5f);
        axisRight.K(0.5f);
        axisRight.Q(getYAxisLineColor());
        axisRight.h(getLegendTextColor());
        axisRight.i(8f);
        axisRight.p0(10f);
        axisRight.o0(10f);
        // Reads the chart's digit count on every label, so a later change to getDigits shows up
        // without running styleChart again.
        axisRight.W(new ValueFormatter() {
            @Override
            public String a(float value, AxisBase axis) {
                Intrinsics.g(axis, "axis");
                return NumberUtils.formatDecimal((double)value, chart.getMBaseInit().getDigits(), false, false, 12, null);
            }
        });
        axisRight.m0(false);
        axisRight.q0(3.0f);
        chart.g(900, Easing.c);
    }

    /**
     * Null yields "--"; otherwise the float widens to double and is formatted with digit, e.g.
     * 1.5f with 2 digits is passed on as formatDecimal(1.5, 2, ...).
     */
    public final String formatNumber(Float f2, int digit) {
        if (f2 == null) {
            return "--";
        }
        return NumberUtils.formatDecimal((double) f2, digit, false, false, 12, null);
    }

    /**
     * Works on the combinedData object, the one getBarData always returns. With flag true it calls
     * a only for sets where g returns false; with flag false it calls w only where g returns true,
     * so each set is tested before it is touched, and duplicates in dataSets go through the same
     * test one after another.
     */
    public final void setBarDataVisible(g.h.a.a.d.b[] dataSets, boolean flag) {
        Intrinsics.g(dataSets, "arr");
        g.h.a.a.d.m_2 data = getBarData();
        int length = dataSets.length;
        int i2 = 0;
        while (i2 < length) {
            g.h.a.a.d.b dataSet = dataSets[i2];
            i2++;
            if (flag) {
                if (!data.g(dataSet)) {
                    data.a(dataSet);
                }
            } else if (data.g(dataSet)) {
                data.w(dataSet);
            }
        }
    }

    /**
     * Same logic as setBarDataVisible, applied to the scatterData object from getScatterData.
     */
    public final void setScatterDataVisible(r_2[] dataSets, boolean flag) {
        Intrinsics.g(dataSets, "arr");
        g.h.a.a.d.m_2 data = getScatterData();
        int length = dataSets.length;
        int i2 = 0;
        while (i2 < length) {
            r_2 dataSet = dataSets[i2];
            i2++;
            if (flag) {
                if (!data.g(dataSet)) {
                    data.a(dataSet);
                }
            } else if (data.g(dataSet)) {
                data.w(dataSet);
            }
        }
    }

    /**
     * Passes the legend text color to h and returns the same legend instance, so calls can be
     * chained.
     */
    public final Legend styleLegend(Legend legend) {
        Intrinsics.g(legend, "legend");
        legend.h(getLegendTextColor());
        return legend;
    }

    /**
     * Returns a single new CIRCLE entry carrying i2, str and 4.0F; the caller's int goes where
     * createLegendEntries puts the no-press legend color, and no array is built.
     */
    public final LegendEntry createCircleEntry(int i2, String str) {
        Intrinsics.g(str, "label");
        LegendEntry labelEntry = new LegendEntry();
        labelEntry.b = Legend.LegendForm.CIRCLE;
        labelEntry.c_3 = 4.0F;
        labelEntry.f = i2;
        labelEntry.a = str;
        return labelEntry;
    }


    public final int getBinItemColor() {
        return ((Number) this.binItemColor.getValue()).intValue();
    }


    /**
     * Resolves a color resource against the chart view, so calling it forces the chartView lazy;
     * every color lazy in the constructor ends up here.
     */
    public final int resolveColor(int i2) {
        return ViewResourcesKt.getColor(getChartView(), i2);
    }


    /**
     * Same path as resolveColor, for drawables.
     */
    public final Drawable resolveDrawable(int i2) {
        return ViewResourcesKt.getDrawable(getChartView(), i2);
    }

    /**
     * Reads the chart's data list afresh each call, so results track its current contents. Only
     * indexes at or past the size give null; a negative index reaches List.get unchecked.
     */
    public final ChartData getEntry(int i2) {
        List<ChartData> mListChart = getChartView().getMBaseInit().getDataList();
        if (i2 >= mListChart.size()) {
            return null;
        }
        return mListChart.get(i2);
    }

    public final String getLabel() {
        return this.label;
    }


    /**
     * Returns the combinedData lazy object; setBarDataVisible edits this same instance.
     */
    public final g.h.a.a.d.a getBarData() {
        return (g.h.a.a.d.a) this.combinedData.getValue();
    }


    public final int getBorderColor() {
        return ((Number) this.borderColor.getValue()).intValue();
    }

    public final int getHighlightColor() {
        return ((Number) this.highlightColor.getValue()).intValue();
    }

    /**
     * Always the BaseKView passed to the constructor; every resource lookup and index lookup goes
     * through it.
     */
    public final BaseKView getChartView() {
        return (BaseKView) this.chartView.getValue();
    }


    public final int getLegendNoPressColor() {
        return ((Number) this.legendNoPressColor.getValue()).intValue();
    }


    public final int getXAxisLineColor() {
        return ((Number) this.xAxisLineColor.getValue()).intValue();
    }

    public final int getDeadTextColor() {
        return ((Number) this.deadTextColor.getValue()).intValue();
    }


    public final int getYAxisLineColor() {
        return ((Number) this.yAxisLineColor.getValue()).intValue();
    }

    public final int getLegendTextColor() {
        return ((Number) this.legendTextColor.getValue()).intValue();
    }

    /**
     * Each container getter returns one object per styler, created on first read by its factory.
     */
    public final g.h.a.a.d.j_2 getLineData() {
        return (g.h.a.a.d.j_2) this.lineData.getValue();
    }

    public final n_2 getCandleData() {
        return (n_2) this.candleData.getValue();
    }

    public final SeriesRegistry getHighlighter() {
        return (SeriesRegistry) this.highlighter.getValue();
    }

    /**
     * Same int as getRedDownColor; the lazy only forwards to it.
     */
    public final int getRedDownColorInt() {
        return ((Number) this.redDownColorInt.getValue()).intValue();
    }


    public final int getGreenUpColor() {
        return ((Number) this.greenUpColor.getValue()).intValue();
    }

    public final q_2 getScatterData() {
        return (q_2) this.scatterData.getValue();
    }


    public final int getRedDownColor() {
        return ((Number) this.redDownColor.getValue()).intValue();
    }

    /**
     * The first call builds and configures the series; later calls return that same object, so
     * changes made to it persist.
     */
    public final LineSeries getHighlightChart() {
        return (LineSeries) this.highlightChart.getValue();
    }

    public final int getGreenUpColorInt() {
        return ((Number) this.greenUpColorInt.getValue()).intValue();
    }

    /**
     * Same null rule as getEntryPrice, returning the record's OverlayData.
     */
    public final OverlayData getEntryAmount(int i2) {
        ChartData chartData = getEntry(i2);
        return chartData == null ? null : chartData.getOverlay();
    }
}
