/*
 * Contract with one method that injects members into a CustomerServiceSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface CustomerServiceMembersInjector {
    void injectMembers(CustomerServiceSheetFragment customerServiceSheetFragment);
}
