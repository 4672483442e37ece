/*
 * Lists three trend direction constants: UP, MD and DN.
 */
package ir.dalrotor.utils.mpchartwrapper.view.k;

public enum TrendDirection {

    UP,

    MD,

    DN
}
