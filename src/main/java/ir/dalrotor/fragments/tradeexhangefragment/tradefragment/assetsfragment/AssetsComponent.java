package ir.dalrotor.fragments.tradeexhangefragment.tradefragment.assetsfragment;

/**
 * Injection entry point for AssetsFragment (Hilt's generated-injector shape); the fragment component
 * implements it and Hilt_AssetsFragment casts to it.
 */
public interface AssetsComponent {
  void inject(AssetsFragment assetsFragment);
}
