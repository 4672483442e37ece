/*
 * Declares one method that receives an AccountFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface AccountFragmentInjector {
  void inject(AccountFragment accountFragment);
}
