/*
 * Copies the AppPreferences reference into the customize-trade-page sheet's public sessionManager
 * field with one assignment.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class CustomizeTradePageInjector {
    public static void injectHost(CustomizeTradePageSheetFragment customizeTradePageSheetFragment, AppPreferences appPreferences) {
        customizeTradePageSheetFragment.sessionManager = appPreferences;
    }
}
