/*
 * Declares one method that receives a RateAppBottomSheetFragment to be injected.
 */
package ir.dalrotor.fragments;

public interface RateAppBottomSheetFragmentInjector {
  void injectRateAppBottomSheetFragment(RateAppBottomSheetFragment rateAppBottomSheetFragment);
}
