/*
 * Immutable triple of dif, dea and macd floats stored exactly as passed in, with value equality, a
 * hash consistent with it and a toString such as Macd(dif=1.0, dea=0.5, macd=1.0).
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import kotlin.jvm.internal.Intrinsics;

public final class MacdValues {

    private final float dif;
    private final float dea;
    private final float macd;

    public MacdValues(float dif, float dea, float macd) {
        this.dif = dif;
        this.dea = dea;
        this.macd = macd;
    }

    public final float getDif() {
        return this.dif;
    }

    public final float getDea() {
        return this.dea;
    }

    public final float getMacd() {
        return this.macd;
    }

    public String toString() {
        return "Macd(dif=" + this.dif + ", dea=" + this.dea + ", macd=" + this.macd + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // instanceof also rejects null, so equals(null) is false.
        if (!(object instanceof MacdValues)) return false;
        MacdValues that = (MacdValues) object;
        // Float.equals matches on bit patterns, so NaN fields compare equal and 0.0f differs from
        // -0.0f, the same rule hashCode follows.
        if (!Float.valueOf(this.dif).equals(that.dif)) return false;
        if (!Float.valueOf(this.dea).equals(that.dea)) return false;
        return Float.valueOf(this.macd).equals(that.macd);
    }

    @Override
    public int hashCode() {
        // Field order matters: with dif=1.0f and dea=0.0f the first term is multiplied by 31
        // twice, so swapping the values usually changes the hash.
        int result = Float.floatToIntBits(this.dif);
        result = 31 * result + Float.floatToIntBits(this.dea);
        return 31 * result + Float.floatToIntBits(this.macd);
    }
}
