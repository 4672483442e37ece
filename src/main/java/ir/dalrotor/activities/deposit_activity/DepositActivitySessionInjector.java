package ir.dalrotor.activities.deposit_activity;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.depositactivity.DepositActivityNew;

public final class DepositActivitySessionInjector {
    /**
     * Writes the session into the activity's sessionManager field, assigning whatever value it is
     * given.
     */
    public static void injectSessionManager(DepositActivityNew activity, AppPreferences session) {
        activity.sessionManager = session;
    }
}
