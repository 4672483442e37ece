/*
 * Contract with one method that injects members into a CustomizeTradePageSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface CustomizeTradePageMembersInjector {
    void injectMembers(CustomizeTradePageSheetFragment customizeTradePageSheetFragment);
}
