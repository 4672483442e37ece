/*
 * Divides each axis value by 10 and truncates it toward zero, so 25 becomes 2, then formats the
 * result with formatCompactNumber.
 */
package ir.dalrotor.fragments.land_charts_fragments;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;

import ir.dalrotor.utils.ViewUtilsKt;

public final class ScaledLabelFormatter extends DefaultAxisValueFormatter {
  ScaledLabelFormatter() {
    super(0);
  }

  @Override
  public String getFormattedValue(float value) {
    return ViewUtilsKt.formatCompactNumber((long) (value / 10));
  }
}
