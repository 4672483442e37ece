/*
 * Declares the single call through which a component fills a DepositSelectNetworkSheet's injected
 * fields.
 */
package ir.dalrotor.activities.deposit_activity;

import ir.dalrotor.activities.depositactivity.DepositSelectNetworkSheet;

/**
 * Member-injection entry point for DepositSelectNetworkSheet.
 */
public interface DepositSelectNetworkSheetInjector {
    void injectDepositSelectNetworkSheet(DepositSelectNetworkSheet depositSelectNetworkSheet);
}
