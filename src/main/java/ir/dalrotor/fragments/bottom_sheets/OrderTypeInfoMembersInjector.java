/*
 * Contract with one method that injects members into an OrderTypeInfoSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface OrderTypeInfoMembersInjector {
    void injectOrderTypeInfoSheetFragment(OrderTypeInfoSheetFragment orderTypeInfoSheetFragment);
}
