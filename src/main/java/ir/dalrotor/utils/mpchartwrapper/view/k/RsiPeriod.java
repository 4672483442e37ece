/*
 * Lists the three RSI period options: RSI6, RSI12 and RSI24.
 */
package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * RSI periods.
 */
public enum RsiPeriod {

    RSI6,

    RSI12,

    RSI24
}
