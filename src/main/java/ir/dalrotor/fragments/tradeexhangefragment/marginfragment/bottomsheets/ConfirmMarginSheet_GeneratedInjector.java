package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

/**
 * Injection entry point for ConfirmMarginSheet; declares only the single inject method.
 */
public interface ConfirmMarginSheet_GeneratedInjector {
  void inject(ConfirmMarginSheet confirmMarginSheet);
}
