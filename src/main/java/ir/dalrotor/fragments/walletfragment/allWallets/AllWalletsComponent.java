package ir.dalrotor.fragments.walletfragment.allWallets;

/**
 * Injection entry point for AllWalletsFragment, the interface its Hilt base casts the fragment component to.
 */
public interface AllWalletsComponent {
  void inject(AllWalletsFragment allWalletsFragment);
}
