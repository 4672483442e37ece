package ir.dalrotor.fragments.walletfragment.marginwalletfragment;

/**
 * Injection entry point for MarginWalletFragment, the interface its Hilt base casts the fragment component to.
 */
public interface MarginWalletFragmentInjector {
  void injectMarginWalletFragment(MarginWalletFragment marginWalletFragment);
}
