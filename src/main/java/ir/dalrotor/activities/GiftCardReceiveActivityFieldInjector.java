/*
 * Assigns the supplied AppPreferences to GiftCardReciveActivity's sessionManager field; a null
 * argument is stored as is.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class GiftCardReceiveActivityFieldInjector {
    public static void injectUser(GiftCardReciveActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
