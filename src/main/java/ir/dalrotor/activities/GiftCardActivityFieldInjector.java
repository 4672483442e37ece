/*
 * Stores the given AppPreferences in the activity's sessionManager field, without any null check.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class GiftCardActivityFieldInjector {
    public static void injectUser(GiftCardActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
