/*
 * Writes the given AppPreferences into HelpSupportActivity's appSettings field rather than a
 * sessionManager field.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class HelpSupportActivityFieldInjector {
    public static void injectUser(HelpSupportActivity instance, AppPreferences user) {
        instance.appSettings = user;
    }
}
