/*
 * A scatter data set that only applies the shared DataSetStyler defaults when it is built, with no
 * settings of its own.
 */
package ir.dalrotor.utils.mpchartwrapper.view.series;

import ir.dalrotor.utils.mpchartwrapper.view.setup.DataSetStyler;
import java.util.List;

/**
 * Scatter series wrapper with tuned styling.
 */
public final class ScatterSeries extends g.h.a.a.d.b {

    public ScatterSeries(List<? extends g.h.a.a.d.c> yValue, String label) {
        super((List) yValue, label);
        initialize();
    }

    private final void initialize() {
        new DataSetStyler().styleDataSet(this);
    }

    @Override
    public int getEntryIndex(g.h.a.a.d.c entry) {
        // Looks the entry up with indexOf on the inherited mValues instead of using the superclass
        // lookup.
        return mValues.indexOf(entry);
    }
}
