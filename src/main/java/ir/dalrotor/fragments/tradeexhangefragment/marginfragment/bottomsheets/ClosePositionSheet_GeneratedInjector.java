package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

/**
 * Injection entry point for ClosePositionSheet; declares only the single inject method.
 */
public interface ClosePositionSheet_GeneratedInjector {
  void inject(ClosePositionSheet closePositionSheet);
}
