/*
 * Keeps one styled line, bar and scatter series per key in three separate maps, and creates each
 * series the first time its key is asked for. The key is the explicit key when one is given,
 * otherwise the label. Reusing a series depends on getValue returning the same map on every call.
 * clearAll empties the series but keeps them registered, so later lookups return the same emptied
 * instances.
 */
package ir.dalrotor.utils.mpchartwrapper.view.series;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.g_2;
import k.h_2;

/**
 * Registry for styled series instances keyed by label or an explicit key.
 */
public final class SeriesRegistry {
    /**
     * Each chart type has its own map, so one key can name a line, a bar and a scatter series at
     * the same time.
     */
    private final g_2<HashMap<String, LineSeries>> lineSeriesMap = h_2.b(LineMapHolder.INSTANCE);
    private final g_2<HashMap<String, BarSeries>> barSeriesMap = h_2.b(BarMapHolder.INSTANCE);
    private final g_2<HashMap<String, ScatterSeries>> scatterSeriesMap = h_2.b(ScatterMapHolder.INSTANCE);

    public final BarSeries barFor(String label, String key) {
        // The series always keeps the given label, even when it is filed under a different key.
        // For example, barFor("Speed", "a") and barFor("Speed", null) return two separate series,
        // both labelled Speed.
        String resolvedKey = key != null ? key : label;
        HashMap<String, BarSeries> map = getBarSeriesMap();
        BarSeries series = map.get(resolvedKey);
        // A HashMap accepts a null key, so a null label with a null key creates and then reuses
        // one series stored under null.
        if (series == null) {
            List yValue = new ArrayList();
            series = new BarSeries(yValue, label);
            map.put(resolvedKey, series);
        }
        return series;
    }

    // Drops the key when bit 2 of the mask is set, so the label is used instead.
    public static BarSeries barForDefault(SeriesRegistry registry, String label, String key, int mask, Object unused) {
        // For example, a mask of 3 gives 3 & 2 = 2, so the key is dropped; a mask of 1 gives 0, so
        // the key is kept. The last parameter is never read.
        return registry.barFor(label, (mask & 2) != 0 ? null : key);
    }

    public final void clearAll() {
        // Only the data inside each series is cleared; the map entries stay, so the same instances
        // come back from later lookups.
        for (Map.Entry<String, LineSeries> entry : getLineSeriesMap().entrySet()) {
            entry.getValue().clear();
        }
        for (Map.Entry<String, BarSeries> entry : getBarSeriesMap().entrySet()) {
            entry.getValue().clear();
        }
        for (Map.Entry<String, ScatterSeries> entry : getScatterSeriesMap().entrySet()) {
            entry.getValue().clear();
        }
    }

    public final HashMap<String, BarSeries> getBarSeriesMap() {
        return barSeriesMap.getValue();
    }

    public final HashMap<String, LineSeries> getLineSeriesMap() {
        return lineSeriesMap.getValue();
    }

    public final HashMap<String, ScatterSeries> getScatterSeriesMap() {
        return scatterSeriesMap.getValue();
    }

    public final LineSeries lineFor(String label, String key) {
        // Uses the same get-or-create rule as barFor, applied to the line map.
        String resolvedKey = key != null ? key : label;
        HashMap<String, LineSeries> map = getLineSeriesMap();
        LineSeries series = map.get(resolvedKey);
        if (series == null) {
            List yValue = new ArrayList();
            series = new LineSeries(yValue, label);
            map.put(resolvedKey, series);
        }
        return series;
    }

    // Drops the key when bit 2 of the mask is set, so the label is used instead.
    public static LineSeries lineForDefault(SeriesRegistry registry, String label, String key, int mask, Object unused) {
        return registry.lineFor(label, (mask & 2) != 0 ? null : key);
    }

    public final List<LineSeries> lineList(String[] labels) {
        // Passing mask 2 drops the key, so each label is its own key. The result follows the order
        // of labels, a repeated label returns the same instance again, and an empty array gives an
        // empty list.
        ArrayList result = new ArrayList(labels.length);
        for (String label : labels) {
            result.add(lineForDefault(this, label, null, 2, null));
        }
        return result;
    }

    public final ScatterSeries scatterFor(String label, String key) {
        // Uses the same get-or-create rule as barFor, applied to the scatter map.
        String resolvedKey = key != null ? key : label;
        HashMap<String, ScatterSeries> map = getScatterSeriesMap();
        ScatterSeries series = map.get(resolvedKey);
        if (series == null) {
            List yValue = new ArrayList();
            series = new ScatterSeries(yValue, label);
            map.put(resolvedKey, series);
        }
        return series;
    }

    // Drops the key when bit 2 of the mask is set, so the label is used instead.
    public static ScatterSeries scatterForDefault(SeriesRegistry registry, String label, String key, int mask, Object unused) {
        return registry.scatterFor(label, (mask & 2) != 0 ? null : key);
    }

    public final List<ScatterSeries> scatterList(String[] labels) {
        ArrayList result = new ArrayList(labels.length);
        for (String label : labels) {
            // As in lineList, each label is its own key, so repeated labels share one series.
            result.add(scatterForDefault(this, label, null, 2, null));
        }
        return result;
    }
}
