/*
 * Contract with one method that injects members into an EmergencyCancellationSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface EmergencyCancellationMembersInjector {
    void injectEmergencyCancellationSheetFragment(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment);
}
