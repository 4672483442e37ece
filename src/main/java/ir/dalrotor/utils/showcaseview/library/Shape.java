package ir.dalrotor.utils.showcaseview.library;

/**
 * Shapes of the showcase mask.
 *
 * @see ShowcaseConfig#getType()
 */
public enum Shape {

    /**
     * CIRCLE is the substitute used when the shape bit (0x100000) is set in the defaults mask.
     */
    CIRCLE,

    RECTANGLE,

    ROUND_RECTANGLE
}
