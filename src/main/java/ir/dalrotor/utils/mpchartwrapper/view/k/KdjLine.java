package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * Lines of the KDJ indicator.
 */
public enum KdjLine {

    /**
     * Ordinals follow declaration order: K is 0, D is 1, J is 2.
     */
    K,

    D,

    J
}
