/*
 * Appends a percent sign to axis values; zero prints as 0% instead of 0.0%, others keep float text
 * like 10.0%.
 */
package ir.dalrotor.fragments;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

public final class PercentAxisFormatter extends DefaultAxisValueFormatter {
    PercentAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        if (value == 0.0f)
            return "0" + "%";
        return value + "%";
    }
}
