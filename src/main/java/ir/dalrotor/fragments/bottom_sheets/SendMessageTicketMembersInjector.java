/*
 * Contract with one method that injects members into a SendMessageTicketSheetFragment from the
 * bottomsheets package.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.fragments.bottomsheets.SendMessageTicketSheetFragment;

public interface SendMessageTicketMembersInjector {
    void injectMembers(SendMessageTicketSheetFragment sendMessageTicketSheetFragment);
}
