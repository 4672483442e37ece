/*
 * Stores the given AppPreferences in ShortCutActivity's sessionManager field, without any null
 * check.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class ShortCutActivityFieldInjector {
    public static void injectUser(ShortCutActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
