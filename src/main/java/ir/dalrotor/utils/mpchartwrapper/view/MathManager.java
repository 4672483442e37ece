/*
 * Computes chart indicator series from a list of numbers: moving average, Bollinger bands, MACD,
 * RSI and KDJ. Each public method walks the input once, in order, and carries running state from
 * one index to the next: a window sum, exponential averages, or smoothed K and D. Each output goes
 * through round, and null entries count as 0 through at. Each static $default method reads a bit
 * mask, puts the standard value in place of each flagged argument, and calls the matching method
 * on the given manager.
 */
package ir.dalrotor.utils.mpchartwrapper.view;

import ir.dalrotor.utils.mpchartwrapper.model.BollingerBand;
import ir.dalrotor.utils.mpchartwrapper.model.Kdj;
import ir.dalrotor.utils.mpchartwrapper.model.MacdValues;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Indicator maths of the K-line chart. Every list returned has one value per input value; the
 * first values, before a full period is there, use the values there are. Each result is rounded
 * to scale decimals (default 8).
 */
public final class MathManager {
    /**
     * Shared instance. The constructor is private and the class has no instance fields, so calls
     * on it cannot affect each other.
     */
    public static final MathManager instance = new MathManager();

    private static final int DEFAULT_SCALE = 8;

    private MathManager() {
    }

    /**
     * NaN and infinite results come back as 0 rather than making BigDecimal throw; a period of 0
     * in calculateMA gives NaN, for example.
     */
    private static float round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0f;
        }
        // The double's exact binary value is rounded half up at scale and then narrowed to float.
        // A float keeps about seven significant digits, so 12345.12345678 comes back as about
        // 12345.123.
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    private static float at(List<? extends Number> values, int i) {
        Number n = values.get(i);
        return n == null ? 0f : n.floatValue();
    }

    /** Simple moving average over n values. */
    public final List<Float> calculateMA(List<? extends Number> values, int n, int scale) {
        ArrayList<Float> result = new ArrayList<>(values.size());
        // Running sum of the last n values. Each step adds the new value and, once more than n are
        // in, subtracts the one that left the window.
        double sum = 0;
        for (int i = 0; i < values.size(); i++) {
            sum += at(values, i);
            if (i >= n) {
                sum -= at(values, i - n);
            }
            // Divides by the count actually summed, so the early entries average what there is.
            // With 1, 2, 3, 4 and n = 3 the results are 1, 1.5, 2, 3.
            result.add(round(sum / Math.min(i + 1, n), scale));
        }
        return result;
    }

    public static List<Float> calculateMA$default(MathManager manager, List<? extends Number> values, int n, int scale, int mask, Object marker) {
        // Mask bit 2 picks period 5 and bit 4 picks DEFAULT_SCALE; the other arguments pass
        // through.
        return manager.calculateMA(values, (mask & 2) != 0 ? 5 : n, (mask & 4) != 0 ? DEFAULT_SCALE : scale);
    }

    /** Bollinger bands: the n-value average, and k standard deviations above and below it. */
    public final List<BollingerBand> calculateBOLL(List<? extends Number> values, int n, int k, int scale) {
        // The middle band is the average already rounded to scale; it goes into each band as is,
        // and the deviations are measured from it.
        List<Float> mb = calculateMA(values, n, scale);
        ArrayList<BollingerBand> result = new ArrayList<>(values.size());
        for (int i = 0; i < values.size(); i++) {
            int from = Math.max(0, i - n + 1);
            double squares = 0;
            for (int j = from; j <= i; j++) {
                double d = at(values, j) - mb.get(i);
                squares += d * d;
            }
            // Population deviation, dividing by the window's count. For 1, 2, 3 with n = 3: middle
            // 2, squares sum 2, sd about 0.816, so k = 2 gives bands of about 3.633 and 0.367.
            double sd = Math.sqrt(squares / (i - from + 1));
            result.add(new BollingerBand(round(mb.get(i) + k * sd, scale), mb.get(i), round(mb.get(i) - k * sd, scale)));
        }
        return result;
    }

    public static List<BollingerBand> calculateBOLL$default(MathManager manager, List<? extends Number> values, int n, int k, int scale, int mask, Object marker) {
        // Mask bits 2, 4 and 8 pick period 20, width 2 and DEFAULT_SCALE.
        return manager.calculateBOLL(values, (mask & 2) != 0 ? 20 : n, (mask & 4) != 0 ? 2 : k, (mask & 8) != 0 ? DEFAULT_SCALE : scale);
    }

    /** MACD: DIF = EMA(short) - EMA(long), DEA = EMA(DIF, mid), MACD = 2 (DIF - DEA). */
    public final List<MacdValues> calculateMACD(List<? extends Number> values, int shortPeriod, int longPeriod, int midPeriod, int scale) {
        ArrayList<MacdValues> result = new ArrayList<>(values.size());
        double emaShort = 0;
        double emaLong = 0;
        double dea = 0;
        for (int i = 0; i < values.size(); i++) {
            double close = at(values, i);
            // Both averages start at the first close, so DIF, DEA and the histogram are all 0 on
            // the first entry.
            if (i == 0) {
                emaShort = close;
                emaLong = close;
            } else {
                // Exponential average with weight 2/(period+1). For period 12 the old value keeps
                // 11/13 and the close adds 2/13. DEA below smooths DIF the same way.
                emaShort = (emaShort * (shortPeriod - 1) + close * 2) / (shortPeriod + 1);
                emaLong = (emaLong * (longPeriod - 1) + close * 2) / (longPeriod + 1);
            }
            double dif = emaShort - emaLong;
            dea = i == 0 ? dif : (dea * (midPeriod - 1) + dif * 2) / (midPeriod + 1);
            // The histogram uses the unrounded DIF and DEA.
            result.add(new MacdValues(round(dif, scale), round(dea, scale), round((dif - dea) * 2, scale)));
        }
        return result;
    }

    public static List<MacdValues> calculateMACD$default(MathManager manager, List<? extends Number> values, int shortPeriod, int longPeriod, int midPeriod, int scale, int mask, Object marker) {
        return manager.calculateMACD(values, (mask & 2) != 0 ? 12 : shortPeriod, (mask & 4) != 0 ? 26 : longPeriod,
                (mask & 8) != 0 ? 9 : midPeriod, (mask & 16) != 0 ? DEFAULT_SCALE : scale);
    }

    /** RSI over n values with Wilder's smoothing of the rises and falls. */
    public final ArrayList<Float> calculateRSI(List<? extends Number> values, int n, int scale) {
        ArrayList<Float> result = new ArrayList<>(values.size());
        double up = 0;
        double down = 0;
        for (int i = 0; i < values.size(); i++) {
            // The first value has no change, so it counts as 0 and the first RSI is 50.
            double change = i == 0 ? 0 : at(values, i) - at(values, i - 1);
            // Until n values are in, the divisor is the count so far, which makes the early
            // averages plain means.
            int period = Math.min(i + 1, n);
            up = (up * (period - 1) + Math.max(change, 0)) / period;
            down = (down * (period - 1) + Math.max(-change, 0)) / period;
            // For 10, 11, 10.5 with n = 14: 50, then up 0.5 and down 0 gives 100, then up 1/3 and
            // down 1/6 gives about 66.67. A flat run stays at 50 instead of dividing by zero.
            double rsi = up + down == 0 ? 50 : 100 * up / (up + down);
            result.add(round(rsi, scale));
        }
        return result;
    }

    public static ArrayList<Float> calculateRSI$default(MathManager manager, List<? extends Number> values, int n, int scale, int mask, Object marker) {
        return manager.calculateRSI(values, (mask & 2) != 0 ? 14 : n, (mask & 4) != 0 ? DEFAULT_SCALE : scale);
    }

    /**
     * KDJ over n values: RSV against the highest and lowest of the period, K and D smoothed by m1
     * and m2 from 50, J = 3K - 2D.
     */
    public final List<Kdj> calculateKDJ(List<? extends Number> values, int n, int m1, int m2, int scale) {
        ArrayList<Kdj> result = new ArrayList<>(values.size());
        double k = 50;
        double d = 50;
        for (int i = 0; i < values.size(); i++) {
            double high = -Double.MAX_VALUE;
            double low = Double.MAX_VALUE;
            for (int j = Math.max(0, i - n + 1); j <= i; j++) {
                high = Math.max(high, at(values, j));
                low = Math.min(low, at(values, j));
            }
            // A flat window gives RSV 50. The first bar's window has one value, so it always
            // yields K = D = J = 50.
            double rsv = high == low ? 50 : (at(values, i) - low) / (high - low) * 100;
            // With m1 = 3, K keeps two thirds of itself and takes a third of RSV; D follows K the
            // same way over m2.
            k = (k * (m1 - 1) + rsv) / m1;
            d = (d * (m2 - 1) + k) / m2;
            result.add(new Kdj(round(k, scale), round(d, scale), round(3 * k - 2 * d, scale)));
        }
        return result;
    }

    public static List<Kdj> calculateKDJ$default(MathManager manager, List<? extends Number> values, int n, int m1, int m2, int scale, int mask, Object marker) {
        return manager.calculateKDJ(values, (mask & 2) != 0 ? 9 : n, (mask & 4) != 0 ? 3 : m1, (mask & 8) != 0 ? 3 : m2,
                (mask & 16) != 0 ? DEFAULT_SCALE : scale);
    }
}
