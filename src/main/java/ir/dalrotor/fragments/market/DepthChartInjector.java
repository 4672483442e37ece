/*
 * Declares the method that Hilt_DepthChartFragment calls on its component to inject a
 * DepthChartFragment.
 */
package ir.dalrotor.fragments.market;

public interface DepthChartInjector {

    public void injectDepthChartFragment(DepthChartFragment depthChartFragment);
}
