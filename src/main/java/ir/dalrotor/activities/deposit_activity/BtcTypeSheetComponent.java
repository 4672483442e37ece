package ir.dalrotor.activities.deposit_activity;

/**
 * Member-injection entry point for BtcTypeSheet.
 */
public interface BtcTypeSheetComponent {
    void injectBtcTypeSheet(BtcTypeSheet btcTypeSheet);
}
