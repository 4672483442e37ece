/*
 * Assigns the supplied AppPreferences to GiftCardHistoryActivity's sessionManager field; a null
 * argument is stored as is.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class GiftCardHistoryActivityFieldInjector {
    public static void injectUser(GiftCardHistoryActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
