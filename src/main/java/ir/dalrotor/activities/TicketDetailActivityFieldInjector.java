/*
 * Assigns the supplied AppPreferences to TicketDetailActivity's sessionManager field; a null
 * argument is stored as is.
 */
package ir.dalrotor.activities;

import ir.dalrotor.AppPreferences;

public final class TicketDetailActivityFieldInjector {
    public static void injectUser(TicketDetailActivity instance, AppPreferences user) {
        instance.sessionManager = user;
    }
}
