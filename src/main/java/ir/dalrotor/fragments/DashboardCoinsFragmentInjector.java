/*
 * Declares one method that receives a DashboardCoinsFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface DashboardCoinsFragmentInjector {
  void injectDashboardCoinsFragment(DashboardCoinsFragment dashboardCoinsFragment);
}
