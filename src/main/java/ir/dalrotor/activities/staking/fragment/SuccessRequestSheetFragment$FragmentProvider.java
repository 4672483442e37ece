/*
 * Returns the fragment it was built with, so that the fragment can serve as the view model owner
 * producer in SuccessRequestSheetFragment's lazy chain.
 */
package ir.dalrotor.activities.staking.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SuccessRequestSheetFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
  final Fragment fragment;

  public SuccessRequestSheetFragment$FragmentProvider(Fragment success_request_sheet_fragment) {
    super(0);
    fragment = success_request_sheet_fragment;
  }

  @Override
  public final Fragment invoke() {
    return fragment;
  }
}
