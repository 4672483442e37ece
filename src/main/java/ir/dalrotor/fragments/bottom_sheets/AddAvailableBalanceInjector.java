/*
 * Hands a sheet its AppPreferences by writing the value straight into its public sessionManager
 * field.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class AddAvailableBalanceInjector {
    public static void injectHost(AddAvailableBalanceSheetFragment addAvailableBalanceSheetFragment, AppPreferences appPreferences) {
        addAvailableBalanceSheetFragment.sessionManager = appPreferences;
    }
}
