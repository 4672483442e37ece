/*
 * Five main navigation tabs, declared in order from DASHBOARD to ACOUNT.
 */
package ir.dalrotor.navigation;

public enum NavigationTab{

    DASHBOARD,

    MARKETS,

    TRADES,

    FUNDS,

    ACOUNT


}
