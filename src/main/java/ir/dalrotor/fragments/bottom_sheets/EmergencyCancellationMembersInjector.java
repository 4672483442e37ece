package ir.dalrotor.fragments.bottom_sheets;

/**
 * Contract for filling an EmergencyCancellationSheetFragment's dependencies.
 */
public interface EmergencyCancellationMembersInjector {
    void injectMembers(EmergencyCancellationSheetFragment emergencyCancellationSheetFragment);
}
