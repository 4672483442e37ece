/*
 * Declares one void method that takes a ChartActivity instance.
 */
package ir.dalrotor.activities;

public interface ChartActivityInjector {
  void injectChart(ChartActivity chartActivity);
}
