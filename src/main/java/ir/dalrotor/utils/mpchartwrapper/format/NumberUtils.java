package ir.dalrotor.utils.mpchartwrapper.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number labels of the K-line chart.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * The value with the given number of decimals (half up), with thousands separators when
     * grouping, and without trailing zeros when stripZeros.
     */
    public static String formatDecimal(double value, int digits, boolean grouping, boolean stripZeros) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(Math.max(digits, 0), RoundingMode.HALF_UP);
        if (stripZeros) {
            rounded = rounded.stripTrailingZeros();
            if (rounded.scale() < 0) {
                rounded = rounded.setScale(0);
            }
        }
        DecimalFormat format = new DecimalFormat(grouping ? "#,##0" : "0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(rounded.scale());
        format.setMaximumFractionDigits(rounded.scale());
        return format.format(rounded);
    }

    /**
     * Default-argument bridge: bit 4 of mask uses grouping (on), bit 8 stripZeros (off).
     */
    public static String formatDecimal(double value, int digits, boolean grouping, boolean stripZeros, int mask, Object marker) {
        return formatDecimal(value, digits, (mask & 4) != 0 || grouping, (mask & 8) == 0 && stripZeros);
    }
}
