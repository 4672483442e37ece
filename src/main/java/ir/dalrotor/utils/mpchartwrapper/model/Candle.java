/*
 * Holds one price bar: a timestamp with open, high, low and close values, compared field by field
 * for equality. The constructor stores the values as given and checks nothing, so it does not
 * require high to be the largest value or low the smallest. toString labels the output Price with
 * short keys, for example Price(t=1, o=2.0, h=3.0, l=1.0, c=2.5).
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import kotlin.jvm.internal.Intrinsics;

public final class Candle {

    private long timestamp;
    private final float open;
    private final float high;
    private final float low;
    private float close;

    public Candle(long timestamp, float open, float high, float low, float close) {
        this.timestamp = timestamp;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final float getOpen() {
        return this.open;
    }

    public final float getHigh() {
        return this.high;
    }

    public final float getLow() {
        return this.low;
    }

    public final float getClose() {
        return this.close;
    }

    public String toString() {
        return "Price(t=" + this.timestamp + ", o=" + this.open + ", h=" + this.high + ", l=" + this.low + ", c=" + this.close + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Candle)) return false;
        Candle that = (Candle) object;
        // The long timestamp is compared with != directly; the float fields go through
        // Float.equals so NaN matches NaN and 0.0f differs from -0.0f.
        if (this.timestamp != that.timestamp) return false;
        if (!Float.valueOf(this.open).equals(that.open)) return false;
        if (!Float.valueOf(this.high).equals(that.high)) return false;
        if (!Float.valueOf(this.low).equals(that.low)) return false;
        return Float.valueOf(this.close).equals(that.close);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit timestamp into an int by xoring its high and low halves;
        // the four float bit patterns are then mixed in with multiplier 31, the same fields equals
        // compares.
        int result = Long.hashCode(this.timestamp);
        result = 31 * result + Float.floatToIntBits(this.open);
        result = 31 * result + Float.floatToIntBits(this.high);
        result = 31 * result + Float.floatToIntBits(this.low);
        return 31 * result + Float.floatToIntBits(this.close);
    }
}
