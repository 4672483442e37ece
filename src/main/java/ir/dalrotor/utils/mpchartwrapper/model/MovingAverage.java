/*
 * Immutable triple of ma5, ma10 and ma20 floats stored as given; nothing here computes them, and
 * equality and hashing both work on the exact bit patterns of all three.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import kotlin.jvm.internal.Intrinsics;

public final class MovingAverage {

    private final float ma5;
    private final float ma10;
    private final float ma20;

    public MovingAverage(float ma5, float ma10, float ma20) {
        this.ma5 = ma5;
        this.ma10 = ma10;
        this.ma20 = ma20;
    }

    public final float getMa5() {
        return this.ma5;
    }

    public final float getMa10() {
        return this.ma10;
    }

    public final float getMa20() {
        return this.ma20;
    }

    public String toString() {
        return "Ma(ma5=" + this.ma5 + ", ma10=" + this.ma10 + ", ma20=" + this.ma20 + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // instanceof also rejects null, so comparing against null returns false.
        if (!(object instanceof MovingAverage)) return false;
        MovingAverage that = (MovingAverage) object;
        // Float.equals rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart,
        // matching the floatToIntBits values used in hashCode.
        if (!Float.valueOf(this.ma5).equals(that.ma5)) return false;
        if (!Float.valueOf(this.ma10).equals(that.ma10)) return false;
        return Float.valueOf(this.ma20).equals(that.ma20);
    }

    @Override
    public int hashCode() {
        // Combines the three bit patterns with multiplier 31 in field order; with every average at
        // 0.0f the result is 0.
        int result = Float.floatToIntBits(this.ma5);
        result = 31 * result + Float.floatToIntBits(this.ma10);
        return 31 * result + Float.floatToIntBits(this.ma20);
    }
}
