package ir.dalrotor.fragments;

import g.h.a.a.e.a;

/**
 * Axis labels for the accumulative percent chart.
 */
public final class PercentAxisFormatter extends a {
    PercentAxisFormatter() {
        super(0);
    }

    @Override
    public String f(float value) {
        // Float.toString gives "0.0"; this also catches -0.0f, which equals 0.0f.
        if (value == 0.0f)
            return "0" + "%";
        return value + "%";
    }
}
