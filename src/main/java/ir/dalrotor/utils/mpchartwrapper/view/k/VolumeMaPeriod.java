package ir.dalrotor.utils.mpchartwrapper.view.k;

/**
 * Volume and volume moving average lines.
 */
public enum VolumeMaPeriod {

    /**
     * VOL and MA5 here are separate constants from VolumeMode.VOL and MaPeriod.MA5.
     */
    VOL,

    MA5,

    MA10
}
