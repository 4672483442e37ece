package ir.dalrotor.activities.withdrawal_activity;

import ir.dalrotor.AppPreferences;

public final class WithdrawalActivitySessionInjector {
    /**
     * Writes the session into the activity's preferences field, assigning whatever value it is
     * given.
     */
    public static void injectSessionManager(WithdrawalActivityNew activity, AppPreferences session) {
        activity.preferences = session;
    }
}
