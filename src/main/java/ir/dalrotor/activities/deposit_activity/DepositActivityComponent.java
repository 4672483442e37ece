/*
 * Declares the injection entry point that fills a DepositActivityNew's dependencies.
 */
package ir.dalrotor.activities.deposit_activity;

import ir.dalrotor.activities.depositactivity.DepositActivityNew;

public interface DepositActivityComponent {
    void injectDepositActivity(DepositActivityNew depositActivity);
}
