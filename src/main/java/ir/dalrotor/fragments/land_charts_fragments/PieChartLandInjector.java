/*
 * Declares the single method through which an implementer injects a PieChartLandFragment.
 */
package ir.dalrotor.fragments.land_charts_fragments;

public interface PieChartLandInjector {

    public void injectPieChartLandFragment(PieChartLandFragment pieChartLandFragment);
}
