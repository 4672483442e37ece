/*
 * Mutable wrapper around one VolumeValues reference, which stays null until setVolume is called.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

public final class VolumeData {

    private VolumeValues volume;

    public final VolumeValues getVolume() {
        return this.volume;
    }

    public final void setVolume(VolumeValues value) {
        this.volume = value;
    }
}
