/*
 * Formats axis values as percentages, so 10.0 becomes "10.0%" and zero becomes "0%" instead of
 * "0.0%".
 */
package ir.dalrotor.fragments.land_charts_fragments;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

public final class PercentFormatter extends DefaultAxisValueFormatter {
  PercentFormatter() {
    super(0);
  }

  @Override
  public String getFormattedValue(float value) {
    if (value == 0.0f) {
      return "0%";
    }
    return value + "%";
  }
}
