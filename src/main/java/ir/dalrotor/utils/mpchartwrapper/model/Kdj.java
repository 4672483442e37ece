/*
 * Immutable value holder for one KDJ point, with value equality: two points with the same k, d and
 * j are equal and have the same hash.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * One point of the KDJ indicator: k, d and j as computed, stored unchanged.
 */
public final class Kdj {

    private final float k;
    private final float d;
    private final float j;

    public Kdj(float k, float d, float j) {
        this.k = k;
        this.d = d;
        this.j = j;
    }

    public final float getK() {
        return this.k;
    }

    public final float getD() {
        return this.d;
    }

    public final float getJ() {
        return this.j;
    }

    public String toString() {
        return "Kdj(k=" + this.k + ", d=" + this.d + ", j=" + this.j + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Kdj)) return false;
        Kdj that = (Kdj) object;
        // Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f.
        // hashCode uses floatToIntBits, which keeps it consistent with this.
        if (!Float.valueOf(this.k).equals(that.k)) return false;
        if (!Float.valueOf(this.d).equals(that.d)) return false;
        return Float.valueOf(this.j).equals(that.j);
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(this.k);
        result = 31 * result + Float.floatToIntBits(this.d);
        return 31 * result + Float.floatToIntBits(this.j);
    }
}
