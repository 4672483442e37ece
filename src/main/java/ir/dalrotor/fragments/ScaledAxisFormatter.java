package ir.dalrotor.fragments;

import g.h.a.a.e.a;

import ir.dalrotor.utils.ViewUtilsKt;

/**
 * Axis labels for the balance chart, divided by ten.
 */
public final class ScaledAxisFormatter extends a {
    ScaledAxisFormatter() {
        super(0);
    }

    @Override
    public String f(float v) {
        // Truncates to long first, then divides using integer division: 15.9 becomes 15 and then
        // 1; 9.9 becomes 0.
        return ViewUtilsKt.formatCompactNumber((long) v / 10);
    }

}
