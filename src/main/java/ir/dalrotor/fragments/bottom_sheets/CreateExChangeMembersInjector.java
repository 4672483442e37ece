/*
 * Contract with one method that injects members into a CreateExChangeSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface CreateExChangeMembersInjector {
    void injectMembers(CreateExChangeSheetFragment createExChangeSheetFragment);
}
