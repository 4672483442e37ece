/*
 * Builds a new empty HashMap from keys to scatter series each time c() runs. SeriesRegistry passes
 * the shared INSTANCE to h_2.b and reads the map back through getValue.
 */
package ir.dalrotor.utils.mpchartwrapper.view.series;

import java.util.HashMap;

import k.e0.d.m_2;

final class ScatterMapHolder extends m_2<HashMap<String, ScatterSeries>> implements k.e0.c.a<HashMap<String, ScatterSeries>> {
    public static final ScatterMapHolder INSTANCE = new ScatterMapHolder();

    @Override
    public final HashMap<String, ScatterSeries> c() {
        return new HashMap<>();
    }

    ScatterMapHolder() {
        super(0);
    }
}
