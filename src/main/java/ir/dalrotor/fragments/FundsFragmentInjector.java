/*
 * Declares one method that receives a FundsFragment from the wallet package to be injected.
 */
package ir.dalrotor.fragments;

import ir.dalrotor.fragments.walletfragment.spotwalletfragment.FundsFragment;

public interface FundsFragmentInjector {
  void inject(FundsFragment fundsFragment);
}
