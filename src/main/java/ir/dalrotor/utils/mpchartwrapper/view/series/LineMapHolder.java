/*
 * Builds a new empty HashMap from keys to line series each time c() runs. SeriesRegistry passes
 * the shared INSTANCE to h_2.b and reads the map back through getValue.
 */
package ir.dalrotor.utils.mpchartwrapper.view.series;

import java.util.HashMap;

import k.e0.d.m_2;

final class LineMapHolder extends m_2<HashMap<String, LineSeries>> implements k.e0.c.a<HashMap<String, LineSeries>> {
    public static final LineMapHolder INSTANCE = new LineMapHolder();

    @Override
    public final HashMap<String, LineSeries> c() {
        return new HashMap<>();
    }

    LineMapHolder() {
        super(0);
    }
}
