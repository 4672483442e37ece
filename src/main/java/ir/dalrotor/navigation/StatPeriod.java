/*
 * Three ways to scope statistics: accumulative, daily or total.
 */
package ir.dalrotor.navigation;

public enum StatPeriod{

    ACCUMULATIVE,

    DAILY,

    TOTAL
}
