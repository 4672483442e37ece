/*
 * A bar data set that applies the shared DataSetStyler defaults and then fixed bar settings while
 * it is constructed, so each instance starts with the same look.
 */
package ir.dalrotor.utils.mpchartwrapper.view.series;

import android.graphics.Paint;

import g.h.a.a.d.k_2;
import g.h.a.a.d.l_2;

import ir.dalrotor.utils.mpchartwrapper.view.setup.DataSetStyler;
import java.util.List;

/**
 * Convenience Bar series with sensible defaults.
 */
public final class BarSeries extends k_2 {

    public BarSeries(List<? extends l_2> yValue, String label) {
        super((List) yValue, label);
        initialize();
    }

    private void initialize() {
        new DataSetStyler().styleDataSet(this);
        // These calls run after the styler, so any setting they share with it ends up with these
        // values.
        setHighlightEnabled(true);
        g0(true);
        q0(true);
        r0(1.0f);
        n0(Paint.Style.FILL);
        p0(Paint.Style.FILL);
    }

    @Override
    public int getEntryIndex(l_2 entry) {
        // Looks the entry up with indexOf on the inherited mValues instead of using the superclass
        // lookup.
        return mValues.indexOf(entry);
    }
}
