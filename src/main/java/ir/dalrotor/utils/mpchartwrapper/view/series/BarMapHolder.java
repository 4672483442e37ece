/*
 * Builds a new empty HashMap from keys to bar series each time c() runs. SeriesRegistry passes the
 * shared INSTANCE to h_2.b and reads the map back through getValue.
 */
package ir.dalrotor.utils.mpchartwrapper.view.series;

import java.util.HashMap;

import k.e0.d.m_2;

final class BarMapHolder extends m_2<HashMap<String, BarSeries>> implements k.e0.c.a<HashMap<String, BarSeries>> {
    public static final BarMapHolder INSTANCE = new BarMapHolder();

    @Override
    public final HashMap<String, BarSeries> c() {
        return new HashMap<>();
    }

    BarMapHolder() {
        super(0);
    }
}
