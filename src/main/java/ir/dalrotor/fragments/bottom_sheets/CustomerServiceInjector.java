/*
 * Copies the AppPreferences reference into the customer-service sheet's public sessionManager
 * field with one assignment.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class CustomerServiceInjector {
    public static void injectHost(CustomerServiceSheetFragment customerServiceSheetFragment, AppPreferences appPreferences) {
        customerServiceSheetFragment.sessionManager = appPreferences;
    }
}
