package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class AuthenticationStepOneActivityFieldInjector {
    /**
     * Stores the given preferences in AuthenticationStepOneActivity's sessionManager field.
     */
    public static void injectFactory(AuthenticationStepOneActivity instance, AppPreferences sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
