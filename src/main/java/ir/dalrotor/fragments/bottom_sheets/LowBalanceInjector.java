/*
 * Sets the low-balance sheet's sessionManager field to the given AppPreferences in one assignment.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class LowBalanceInjector {
    public static void injectHost(LowBalanceSheetFragment lowBalanceSheetFragment, AppPreferences appPreferences) {
        lowBalanceSheetFragment.sessionManager = appPreferences;
    }
}
