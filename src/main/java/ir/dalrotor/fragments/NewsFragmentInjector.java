/*
 * Declares one method that receives a NewsFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface NewsFragmentInjector {
  void injectNewsFragment(NewsFragment newsFragment);
}
