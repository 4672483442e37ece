/*
 * Contract with one method that injects members into an AddBankCardSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface AddBankCardMembersInjector {
    void injectMembers(AddBankCardSheetFragment addBankCardSheetFragment);
}
