/*
 * Gives any data set one fixed look: bound to the right Y axis, 10f value text, with values, icons
 * and highlighting all switched off.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import com.github.mikephil.charting.components.YAxis;

import g.h.a.a.d.p_2;
import g.h.a.a.d.t_2;

import kotlin.jvm.internal.Intrinsics;

public final class DataSetStyler {
    public final void styleDataSet(g.h.a.a.d.e_2<? extends p_2> dataSet) {
        Intrinsics.g(dataSet, "dataSet");
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setValueTextSize(10f);
        dataSet.setDrawValues(false);
        dataSet.setDrawIcons(false);
        dataSet.setHighlightEnabled(false);
        // Only t_2 sets take these three further calls; other types keep whatever values they
        // already had.
        if (dataSet instanceof t_2) {
            t_2 lineDataSet = (t_2) dataSet;
            lineDataSet.g0(false);
            lineDataSet.h0(true);
            lineDataSet.i0(0.5f);
        }
    }
}
