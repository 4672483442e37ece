/*
 * Stores the given AppPreferences in TreeChartActivity's sessionManager field, without any null
 * check.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class TreeChartActivityFieldInjector {
    public static void injectUser(TreeChartActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
