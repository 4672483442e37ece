/*
 * Supplies the fully qualified class name of the withdrawal view model as a string.
 */
package ir.dalrotor.activities.withdrawal_activity;

public final class WithdrawalViewModelName {
    public static String getViewModelClassName() {
        return "ir.dalrotor.activities.withdrawalactivity.WithdrawalViewModel";
    }
}
