/*
 * Enumerates chart time intervals, each carrying an integer code and a display label. Codes run 1
 * to 13 in declaration order, so each code equals the constant's ordinal plus one; for example
 * K_1H is sixth and has code 6. The companion's allIntervals gives callers the thirteen constants
 * as a list in that same order, starting with K_TIMESHARE.
 */
package ir.dalrotor.utils.mpchartwrapper.interval;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum KlineInterval {

    K_TIMESHARE(1, "Line", "Line"),
    K_1M(2, "1m", "1m"),
    K_5M(3, "5m", "5m"),
    K_15M(4, "15m", "15m"),
    K_30M(5, "30m", "30m"),
    K_1H(6, "1h", "1h"),
    K_3H(7, "3h", "3h"),
    K_4H(8, "4h", "4h"),
    K_6H(9, "6h", "6h"),
    K_12H(10, "12h", "12h"),
    K_1D(11, "1d", "1d"),
    K_2D(12, "2d", "2d"),
    K_3D(13, "3d", "3d");

    /**
     * Single shared companion instance through which allIntervals is reached.
     */
    public static final Companion Companion = new Companion(null);

    private final int code;
    private final String label;

    KlineInterval(int code, String label, String shortLabel) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Builds a new ArrayList on every call, so a caller may add, remove or reorder entries
         * without affecting other callers; adding a constant to the enum also requires adding it
         * here.
         */
        public final List<KlineInterval> allIntervals() {
            ArrayList<KlineInterval> list = new ArrayList<>();
            list.add(K_TIMESHARE);
            list.add(K_1M);
            list.add(K_5M);
            list.add(K_15M);
            list.add(K_30M);
            list.add(K_1H);
            list.add(K_3H);
            list.add(K_4H);
            list.add(K_6H);
            list.add(K_12H);
            list.add(K_1D);
            list.add(K_2D);
            list.add(K_3D);
            return list;
        }

        /**
         * Takes a kotlin DefaultConstructorMarker that is ignored and delegates to the private
         * constructor, which lets the static Companion field be created.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
