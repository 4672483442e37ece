package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class AuthenticationStepOneEmailActivityFieldInjector {
    /**
     * Stores the given preferences in AuthenticationStepOneEmailActivity's sessionManager field.
     */
    public static void injectFactory(AuthenticationStepOneEmailActivity instance, AppPreferences sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
