/*
 * Contract a component implements to supply a WithdrawalActivityNew's dependencies.
 */
package ir.dalrotor.activities.withdrawal_activity;

import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;

public interface WithdrawalActivityInjector {
    void injectActivity(WithdrawalActivityNew activity);
}
