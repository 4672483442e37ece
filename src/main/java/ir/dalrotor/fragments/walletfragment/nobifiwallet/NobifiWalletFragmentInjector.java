package ir.dalrotor.fragments.walletfragment.nobifiwallet;

/**
 * Injection entry point for NobifiWalletFragment, the interface its Hilt base casts the fragment component to.
 */
public interface NobifiWalletFragmentInjector {
  void injectNobifiWalletFragment(NobifiWalletFragment nobifiWalletFragment);
}
