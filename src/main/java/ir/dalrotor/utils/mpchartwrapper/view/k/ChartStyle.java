/*
 * Lists the two chart style options: timesharing and candle.
 */
package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * Chart styles.
 */
public enum ChartStyle {

    TIMESHARING,

    CANDLE
}
