package ir.dalrotor.activities.deposit_activity;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.depositactivity.DepositSelectNetworkSheet;

public final class DepositSheetSessionInjector {
    /**
     * Fills the sessionManager field that the sheet reads for its beta check.
     */
    public static void injectSessionManager(DepositSelectNetworkSheet sheet, AppPreferences session) {
        sheet.sessionManager = session;
    }
}
