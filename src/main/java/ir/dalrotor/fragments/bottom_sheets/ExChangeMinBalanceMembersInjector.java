/*
 * Contract with one method that injects members into an ExChangeMinBalanceSheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface ExChangeMinBalanceMembersInjector {
    void injectMembers(ExChangeMinBalanceSheet exChangeMinBalanceSheet);
}
