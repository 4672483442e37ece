package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.openorderfragment;

/**
 * Injection entry point for MarginOpenOrderFragment; declares only the single inject method.
 */
public interface MarginOpenOrderComponent {
  void inject(MarginOpenOrderFragment marginOpenOrderFragment);
}
