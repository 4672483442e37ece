package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

/**
 * Injection entry point for EditCollateralFragment; declares only the single inject method.
 */
public interface EditCollateralFragmentComponent {
  void injectFragment(EditCollateralFragment fragment);
}
