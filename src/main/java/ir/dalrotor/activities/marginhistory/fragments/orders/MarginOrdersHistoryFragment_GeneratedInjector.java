package ir.dalrotor.activities.marginhistory.fragments.orders;

/**
 * Injection entry point for MarginOrdersHistoryFragment; declares only the single inject method.
 */
public interface MarginOrdersHistoryFragment_GeneratedInjector {
  void injectFragment(MarginOrdersHistoryFragment fragment);
}
