/*
 * Wraps one BaseKView in a no-argument function that returns that same stored instance on every
 * call, letting KChartStyler keep its chart view in a lazy.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import ir.dalrotor.utils.mpchartwrapper.view.data.BaseKView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChartViewHolder extends Lambda<BaseKView> implements Function0<BaseKView> {
    final BaseKView chart;

    @Override
    public final BaseKView invoke() {
        return this.chart;
    }

    ChartViewHolder(BaseKView chart) {
        super(0);
        this.chart = chart;
    }
}
