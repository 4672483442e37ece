/*
 * Contract with one method that injects members into an AddAvailableBalanceSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface AddAvailableBalanceMembersInjector {
    void injectAddAvailableBalanceSheetFragment(AddAvailableBalanceSheetFragment addAvailableBalanceSheetFragment);
}
