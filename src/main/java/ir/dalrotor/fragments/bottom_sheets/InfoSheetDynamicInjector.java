/*
 * Writes the AppPreferences into the fragment's sheetHost field, whereas the sibling injectors use
 * sessionManager.
 */
package ir.dalrotor.fragments.bottom_sheets;

import ir.dalrotor.AppPreferences;

public final class InfoSheetDynamicInjector {
    public static void injectHost(InfoSheetDynamicFragment infoSheetDynamicFragment, AppPreferences appPreferences) {
        infoSheetDynamicFragment.sheetHost = appPreferences;
    }
}
