package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class RegisterActivityFieldInjector {
    /**
     * Stores the given preferences in RegisterActivity's sessionManager field.
     */
    public static void injectFactory(RegisterActivity instance, AppPreferences sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
