package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * Moving average periods.
 */
public enum MaPeriod {

    /**
     * Ordinals follow declaration order: MA5 is 0, MA10 is 1, MA20 is 2.
     */
    MA5,

    MA10,

    MA20
}
