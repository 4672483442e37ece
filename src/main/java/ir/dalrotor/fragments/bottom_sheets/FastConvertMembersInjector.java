/*
 * Contract with one method that injects members into a FastConvertSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface FastConvertMembersInjector {
    void injectFastConvertSheetFragment(FastConvertSheetFragment fastConvertSheetFragment);
}
