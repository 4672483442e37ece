/*
 * Copies the AppPreferences reference into the order-type-info sheet's public sessionManager field
 * with one assignment.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class OrderTypeInfoInjector {
    public static void injectHost(OrderTypeInfoSheetFragment orderTypeInfoSheetFragment, AppPreferences appPreferences) {
        orderTypeInfoSheetFragment.sessionManager = appPreferences;
    }
}
