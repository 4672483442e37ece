/*
 * Lets a component supply the dependencies of a WithdrawalSelectNetworkSheet instance.
 */
package ir.dalrotor.activities.withdrawal_activity;

public interface WithdrawalSheetInjector {
    void injectWithdrawalSelectNetworkSheet(WithdrawalSelectNetworkSheet withdrawalSelectNetworkSheet);
}
