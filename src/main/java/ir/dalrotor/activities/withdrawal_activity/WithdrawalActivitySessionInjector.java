package ir.dalrotor.activities.withdrawal_activity;

import ir.dalrotor.AppPreferences;
import ir.dalrotor.activities.withdrawalactivity.WithdrawalActivityNew;

public final class WithdrawalActivitySessionInjector {
    /**
     * Writes the session into the activity's sessionManager field, assigning whatever value it is
     * given.
     */
    public static void injectSessionManager(WithdrawalActivityNew activity, AppPreferences session) {
        activity.sessionManager = session;
    }
}
