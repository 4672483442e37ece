/*
 * Declares one method that receives a DashboardFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface DashboardFragmentInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
