/*
 * Contract with one method that injects members into a DeleteSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface DeleteMembersInjector {
    void injectMembers(DeleteSheetFragment deleteSheetFragment);
}
