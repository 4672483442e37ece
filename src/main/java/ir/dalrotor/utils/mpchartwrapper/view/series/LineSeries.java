/*
 * A line data set that applies the shared DataSetStyler defaults during construction and then
 * fixed line settings.
 */
package ir.dalrotor.utils.mpchartwrapper.view.series;

import g.h.a.a.d.p_2;
import g.h.a.a.d.r_2;

import ir.dalrotor.utils.mpchartwrapper.view.setup.DataSetStyler;
import java.util.List;

/**
 * Convenience Line series with sensible defaults.
 */
public final class LineSeries extends r_2 {

    public LineSeries(List<? extends p_2> yValue, String label) {
        super((List) yValue, label);
        initialize();
    }

    private void initialize() {
        new DataSetStyler().styleDataSet(this);
        // The styler runs first, so these later calls override any setting it has already made.
        v0(r_2.a.LINEAR);
        u0(false);
        t0(false);
        s0(4f);
        r0(2f);
        m0(1.3f);
    }
}
