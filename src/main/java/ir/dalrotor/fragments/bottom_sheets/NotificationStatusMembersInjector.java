/*
 * Contract with one method that injects members into a NotificationStatusSheetFragment.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface NotificationStatusMembersInjector {
    void injectMembers(NotificationStatusSheetFragment notificationStatusSheetFragment);
}
