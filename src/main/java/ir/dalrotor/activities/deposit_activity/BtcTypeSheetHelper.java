/*
 * Hands an AppPreferences instance to a BtcTypeSheet by writing it straight into the sheet's
 * sessionManager field.
 */
package ir.dalrotor.activities.deposit_activity;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.depositactivity.BtcTypeSheet;

public final class BtcTypeSheetHelper {

    public static void assignSheetValue(BtcTypeSheet sheet, AppPreferences sessionManager) {
        sheet.sessionManager = sessionManager;
    }
}
