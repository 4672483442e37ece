package ir.dalrotor.fragments.tradeexhangefragment.marginfragment.bottomsheets;

/**
 * Injection entry point for EditCollateralHostSheet; declares only the single inject method.
 */
public interface EditCollateralHostSheetComponent {
  void injectSheet(EditCollateralHostSheet sheet);
}
