/*
 * Formats left-axis values of the total-balance chart by truncating each to a whole number,
 * dividing by ten and handing the result to a compact number formatter.
 */
package ir.dalrotor.fragments.land_charts_fragments;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

import ir.dalrotor.utils.ViewUtilsKt;

public final class TotalChartAxisFormatter extends DefaultAxisValueFormatter {
    TotalChartAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float fl) {
        // The cast truncates before an integer division; for example, 12345.9 becomes 12345 and
        // then 1234, with the remainder dropped.
        long to = (((long) fl) / 10);
        return ViewUtilsKt.formatCompactNumber(to);
    }
}
