package ir.dalrotor.activities.spotmargintransfer;

/**
 * Single-method contract, implemented by the activity component: it sets the activity's
 * sessionManager.
 */
public interface SpotMarginTransferActivityInjector {
  void injectSpotMarginTransfer(SpotMarginTransferActivity spotMarginTransferActivity);
}
