package ir.dalrotor.fragments.walletfragment;

/**
 * Injection entry point for WalletFragment, the interface its Hilt base casts the fragment component to.
 */
public interface WalletComponent {
  void inject(WalletFragment walletFragment);
}
