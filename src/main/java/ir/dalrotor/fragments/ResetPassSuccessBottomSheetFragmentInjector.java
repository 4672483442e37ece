/*
 * Declares one method that receives a ResetPassSuccessBottomSheetFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface ResetPassSuccessBottomSheetFragmentInjector {
  void injectResetPassSuccessBottomSheetFragment(ResetPassSuccessBottomSheetFragment resetPassSuccessBottomSheetFragment);
}
