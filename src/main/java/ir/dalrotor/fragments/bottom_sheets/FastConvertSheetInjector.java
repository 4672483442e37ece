/*
 * Sets the fast-convert sheet's sessionManager field to the given AppPreferences in one
 * assignment.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class FastConvertSheetInjector {
    public static void injectHost(FastConvertSheetFragment fastConvertSheetFragment, AppPreferences appPreferences) {
        fastConvertSheetFragment.sessionManager = appPreferences;
    }
}
