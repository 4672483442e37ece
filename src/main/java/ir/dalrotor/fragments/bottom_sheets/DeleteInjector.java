/*
 * Sets the delete sheet's sessionManager field to the given AppPreferences in one assignment.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class DeleteInjector {
    public static void injectHost(DeleteSheetFragment deleteSheetFragment, AppPreferences appPreferences) {
        deleteSheetFragment.sessionManager = appPreferences;
    }
}
