package ir.dalrotor.fragments.bottom_sheets;

/**
 * Contract for filling a SendMessageTicketSheetFragment's dependencies.
 */
public interface SendMessageTicketMembersInjector {
    void injectMembers(SendMessageTicketSheetFragment sendMessageTicketSheetFragment);
}
