/*
 * Four shortcut actions, covering favorites, the exchange and open orders.
 */
package ir.dalrotor.navigation;

public enum ShortcutAction{

    ALL_FAVORITES,

    ADD_FAVORITE,

    EXCHANGE,

    OPEN_ORDER
}
