/*
 * Stores the given AppPreferences in PinActivity's sessionManager field, without any null check.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class PinActivityFieldInjector {
    public static void injectUser(PinActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
