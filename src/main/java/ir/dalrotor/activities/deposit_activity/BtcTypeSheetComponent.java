/*
 * Declares the injection entry point that fills a BtcTypeSheet's dependencies.
 */
package ir.dalrotor.activities.deposit_activity;

import ir.dalrotor.activities.depositactivity.BtcTypeSheet;

public interface BtcTypeSheetComponent {
    void injectBtcTypeSheet(BtcTypeSheet btcTypeSheet);
}
