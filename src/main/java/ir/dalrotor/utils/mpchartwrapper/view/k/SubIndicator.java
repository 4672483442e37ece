package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * Indicator shown on the secondary chart.
 */
public enum SubIndicator {

    /**
     * Ordinals are MACD 0, RSI 1, KDJ 2. This MACD is a separate constant from MacdLine.MACD.
     */
    MACD,

    RSI,

    KDJ
}
