package ir.dalrotor.fragments;

/**
 * Injection entry point for TradesFragment; declares only the single inject method.
 */
public interface TradesFragmentInjector {
  void inject(TradesFragment tradesFragment);
}
