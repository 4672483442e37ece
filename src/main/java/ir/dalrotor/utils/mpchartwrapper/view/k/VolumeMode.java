package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * Volume display modes.
 */
public enum VolumeMode {

    /**
     * GONE has ordinal 0, VOL has 1 and VOL_MA has 2.
     */
    GONE,

    VOL,

    VOL_MA
}
