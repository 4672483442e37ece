package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.assetsfragment;

/**
 * Injection entry point for MarginAssetsFragment; declares only the single inject method.
 */
public interface MarginAssetsFragment_GeneratedInjector {
  void injectMarginAssetsFragment(MarginAssetsFragment marginAssetsFragment);
}
