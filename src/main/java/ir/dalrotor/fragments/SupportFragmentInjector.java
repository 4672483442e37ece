/*
 * Declares one method that receives a SupportFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface SupportFragmentInjector {
  void injectSupportFragment(SupportFragment supportFragment);
}
