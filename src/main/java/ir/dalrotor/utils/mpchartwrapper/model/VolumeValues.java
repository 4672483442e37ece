/*
 * Holds the volume of one point together with its volMa5 and volMa10 averages as plain floats,
 * with value equality and a matching hash. Values are stored as given, so a negative or NaN volume
 * is kept unchanged.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import kotlin.jvm.internal.Intrinsics;

public final class VolumeValues {

    private float vol;
    private final float volMa5;
    private final float volMa10;

    public VolumeValues(float vol, float volMa5, float volMa10) {
        this.vol = vol;
        this.volMa5 = volMa5;
        this.volMa10 = volMa10;
    }

    public final float getVol() {
        return this.vol;
    }

    public final float getVolMa5() {
        return this.volMa5;
    }

    public final float getVolMa10() {
        return this.volMa10;
    }

    public String toString() {
        return "Vol(vol=" + this.vol + ", volMa5=" + this.volMa5 + ", volMa10=" + this.volMa10 + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // instanceof also excludes null, so equals(null) returns false.
        if (!(object instanceof VolumeValues)) return false;
        VolumeValues that = (VolumeValues) object;
        // Float.equals compares bit patterns: NaN equals NaN, and 0.0f and -0.0f are distinct, the
        // same rule hashCode relies on.
        if (!Float.valueOf(this.vol).equals(that.vol)) return false;
        if (!Float.valueOf(this.volMa5).equals(that.volMa5)) return false;
        return Float.valueOf(this.volMa10).equals(that.volMa10);
    }

    @Override
    public int hashCode() {
        // Mixes the three bit patterns with multiplier 31; for example vol=0.0f with both averages
        // 0.0f hashes to 0.
        int result = Float.floatToIntBits(this.vol);
        result = 31 * result + Float.floatToIntBits(this.volMa5);
        return 31 * result + Float.floatToIntBits(this.volMa10);
    }
}
