package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * Lines of the MACD indicator.
 */
public enum MacdLine {

    /**
     * Ordinals follow declaration order: DIF is 0, DEA is 1, MACD is 2.
     */
    DIF,

    DEA,

    MACD
}
