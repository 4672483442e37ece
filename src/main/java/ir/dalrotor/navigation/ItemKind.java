/*
 * Two-value enum that distinguishes order items from trade items.
 */
package ir.dalrotor.navigation;

public enum ItemKind {

    ORDER,

    TRADE
}
