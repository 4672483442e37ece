/*
 * Contract with one method that injects members into an InfoSheetDynamicFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface InfoSheetDynamicMembersInjector {
    void injectMembers(InfoSheetDynamicFragment infoSheetDynamicFragment);
}
