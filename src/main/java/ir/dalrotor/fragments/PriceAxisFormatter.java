/*
 * Labels axis values at one tenth of their size through formatCompactNumber; the float is divided
 * before truncation, so 125.7 gives 12.
 */
package ir.dalrotor.fragments;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

import ir.dalrotor.utils.ViewUtilsKt;

public final class PriceAxisFormatter extends DefaultAxisValueFormatter {
    PriceAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float v) {
        return ViewUtilsKt.formatCompactNumber((long) (v / 10));
    }
}
