/*
 * Immutable triple of rsi6, rsi12 and rsi24 floats kept exactly as passed, with bitwise value
 * equality and a matching hash. No range is enforced on the values.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import kotlin.jvm.internal.Intrinsics;

public final class RsiValues {

    private final float rsi6;
    private final float rsi12;
    private final float rsi24;

    public RsiValues(float rsi6, float rsi12, float rsi24) {
        this.rsi6 = rsi6;
        this.rsi12 = rsi12;
        this.rsi24 = rsi24;
    }

    public final float getRsi6() {
        return this.rsi6;
    }

    public final float getRsi12() {
        return this.rsi12;
    }

    public final float getRsi24() {
        return this.rsi24;
    }

    public String toString() {
        return "Rsi(rsi6=" + this.rsi6 + ", rsi12=" + this.rsi12 + ", rsi24=" + this.rsi24 + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // instanceof also fails for null, so equals(null) returns false.
        if (!(object instanceof RsiValues)) return false;
        RsiValues that = (RsiValues) object;
        // Float.equals compares bit patterns, so two NaN readings are equal and 0.0f differs from
        // -0.0f, consistent with hashCode.
        if (!Float.valueOf(this.rsi6).equals(that.rsi6)) return false;
        if (!Float.valueOf(this.rsi12).equals(that.rsi12)) return false;
        return Float.valueOf(this.rsi24).equals(that.rsi24);
    }

    @Override
    public int hashCode() {
        // Hash built from the floatToIntBits of each field with multiplier 31 in field order;
        // equal objects therefore always hash alike.
        int result = Float.floatToIntBits(this.rsi6);
        result = 31 * result + Float.floatToIntBits(this.rsi12);
        return 31 * result + Float.floatToIntBits(this.rsi24);
    }
}
