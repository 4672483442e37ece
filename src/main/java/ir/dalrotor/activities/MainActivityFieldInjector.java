/*
 * Stores the given AppPreferences in MainActivity's sessionManager field, without any null check.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class MainActivityFieldInjector {
    public static void injectUser(MainActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
