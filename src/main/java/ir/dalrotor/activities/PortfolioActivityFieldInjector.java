package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class PortfolioActivityFieldInjector {
    /**
     * Stores the given preferences in PortfolioActivity's sessionManager field.
     */
    public static void injectFactory(PortfolioActivity instance, AppPreferences sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
