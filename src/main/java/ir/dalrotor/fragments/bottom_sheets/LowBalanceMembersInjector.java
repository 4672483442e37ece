/*
 * Contract with one method that injects members into a LowBalanceSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface LowBalanceMembersInjector {
    void injectLowBalanceSheetFragment(LowBalanceSheetFragment lowBalanceSheetFragment);
}
