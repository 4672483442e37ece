/*
 * Contract with one method that injects members into a ConfirmOrderSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface ConfirmOrderMembersInjector {
    void injectConfirmOrderSheetFragment(ConfirmOrderSheetFragment confirmOrderSheetFragment);
}
