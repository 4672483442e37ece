package ir.dalrotor.fragments;

/**
 * Injection entry point for DalrotorMarketsFragment; declares only the single inject method.
 */
public interface DalrotorMarketsFragmentInjector {
  void injectDalrotorMarketsFragment(DalrotorMarketsFragment dalrotorMarketsFragment);
}
