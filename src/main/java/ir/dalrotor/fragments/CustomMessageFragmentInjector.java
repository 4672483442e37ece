/*
 * Declares one method that receives a CustomMessageFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface CustomMessageFragmentInjector {
  void inject(CustomMessageFragment customMessageFragment);
}
