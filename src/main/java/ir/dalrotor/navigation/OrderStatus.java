/*
 * Four status values for an order: NORMAL, ONSWAP, FINAL and EXPIRED.
 */
package ir.dalrotor.navigation;

public enum OrderStatus {

    NORMAL,

    ONSWAP,

    FINAL,

    EXPIRED
}
