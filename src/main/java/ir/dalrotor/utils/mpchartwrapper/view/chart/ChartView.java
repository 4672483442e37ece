/*
 * Extends the combined chart with two lazily computed values, a log tag and a non-null context,
 * each resolved on the first call to its getter and then reused. It also adds refreshChart, which
 * pushes data changes to the chart and then requests a redraw.
 */
package ir.dalrotor.utils.mpchartwrapper.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

import com.github.mikephil.charting.data.CombinedData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public abstract class ChartView extends CombinedChart {
    private final Lazy contextLazy;
    private final Lazy tagLazy;

    public ChartView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.tagLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                // Uses the runtime class, so a subclass gets its own simple name as the tag.
                return ChartView.this.getClass().getSimpleName();
            }
        });
        this.contextLazy = LazyKt.lazy(new Function0<Context>() {
            @Override
            public final Context invoke() {
                // Checked on the first getMContext call, not in the constructor; a null context at
                // that point throws IllegalArgumentException.
                Context context2 = ChartView.this.getContext();
                if (context2 != null) {
                    return context2;
                }
                throw new IllegalArgumentException("getContext() cannot be null");
            }
        });
    }

    public final Context getMContext() {
        return (Context) this.contextLazy.getValue();
    }

    public final String getTAG() {
        return (String) this.tagLazy.getValue();
    }

    /**
     * With no data, the two data calls are skipped, but notifyDataSetChanged() and invalidate() still always run, in
     * that order.
     */
    public final void refreshChart() {
        CombinedData data = getData();
        if (data != null) {
            data.notifyDataChanged();
        }
        if (getData() != null) {
            getData().notifyDataChanged();
        }
        // Runs after the data's own update so the chart recomputes from current values before
        // invalidate schedules the redraw.
        notifyDataSetChanged();
        invalidate();
    }
}
