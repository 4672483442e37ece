package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * Indicator shown on the main chart.
 */
public enum MainIndicator {

    /**
     * NONE comes first, so its ordinal is 0; MA is 1 and BOLL is 2.
     */
    NONE,

    MA,

    BOLL
}
