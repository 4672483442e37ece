/*
 * Assigns the given AppPreferences to a sheet's public sessionManager field, which its
 * beta-network filter reads.
 */
package ir.dalrotor.activities.withdrawal_activity;

import ir.dalrotor.AppPreferences;

public final class WithdrawalSheetSessionInjector {
    public static void injectSessionManager(WithdrawalSelectNetworkSheet sheet, AppPreferences session) {
        sheet.sessionManager = session;
    }
}
