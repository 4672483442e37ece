package ir.dalrotor.fragments.tradeexhangefragment.marginfragment;

/**
 * Injection entry point for MarginFragment; declares only the single inject method.
 */
public interface MarginFragmentInjector {
  void injectMarginFragment(MarginFragment marginFragment);
}
