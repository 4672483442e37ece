/*
 * Stores the given AppPreferences in MarketActivity's sessionManager field, without any null
 * check.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class MarketActivityFieldInjector {
    public static void injectUser(MarketActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
