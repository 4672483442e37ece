/*
 * Immutable value holding the up, mb and dn levels of one Bollinger band point, with equality over
 * all three floats and a hash that agrees with it.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import kotlin.jvm.internal.Intrinsics;

public final class BollingerBand {

    private final float up;
    private final float mb;
    private final float dn;

    public BollingerBand(float up, float mb, float dn) {
        this.up = up;
        this.mb = mb;
        this.dn = dn;
    }

    public final float getUp() {
        return this.up;
    }

    public final float getMb() {
        return this.mb;
    }

    public final float getDn() {
        return this.dn;
    }

    public String toString() {
        return "Boll(up=" + this.up + ", mb=" + this.mb + ", dn=" + this.dn + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // instanceof rejects null as well as other types, so equals(null) returns false.
        if (!(object instanceof BollingerBand)) return false;
        BollingerBand that = (BollingerBand) object;
        // Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f,
        // unlike ==; this keeps equals in step with hashCode.
        if (!Float.valueOf(this.up).equals(that.up)) return false;
        if (!Float.valueOf(this.mb).equals(that.mb)) return false;
        return Float.valueOf(this.dn).equals(that.dn);
    }

    @Override
    public int hashCode() {
        // Mixes the three bit patterns with multiplier 31 in field order; with all fields 0.0f
        // each term is 0, so the hash is 0, while up=-0.0f gives a different hash because its bit
        // pattern differs.
        int result = Float.floatToIntBits(this.up);
        result = 31 * result + Float.floatToIntBits(this.mb);
        return 31 * result + Float.floatToIntBits(this.dn);
    }
}
