/*
 * Declares one method that receives a CustomConfirmFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface CustomConfirmFragmentInjector {
  void inject(CustomConfirmFragment customConfirmFragment);
}
