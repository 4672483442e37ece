package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class AceptStopRiskActivityFieldInjector {
    /**
     * Stores the given preferences in AceptStopRiskActivity's sessionManager field.
     */
    public static void injectFactory(AceptStopRiskActivity instance, AppPreferences sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
