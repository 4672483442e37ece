/*
 * Sets the sheet's sessionManager field to the given AppPreferences with one direct assignment.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class AddBankCardInjector {
    public static void injectHost(AddBankCardSheetFragment addBankCardSheetFragment, AppPreferences appPreferences) {
        addBankCardSheetFragment.sessionManager = appPreferences;
    }
}
