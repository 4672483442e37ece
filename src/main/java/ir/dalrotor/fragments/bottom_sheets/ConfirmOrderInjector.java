/*
 * Assigns the given AppPreferences to the confirm-order sheet's sessionManager field, replacing
 * any earlier value.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class ConfirmOrderInjector {
    public static void injectHost(ConfirmOrderSheetFragment confirmOrderSheetFragment, AppPreferences appPreferences) {
        confirmOrderSheetFragment.sessionManager = appPreferences;
    }
}
