/*
 * Copies the AppPreferences reference into the notification-status sheet's public sessionManager
 * field with one assignment.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class NotificationStatusInjector {
    public static void injectHost(NotificationStatusSheetFragment notificationStatusSheetFragment, AppPreferences appPreferences) {
        notificationStatusSheetFragment.sessionManager = appPreferences;
    }
}
