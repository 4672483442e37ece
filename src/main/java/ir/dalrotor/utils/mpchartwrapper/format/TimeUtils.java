package ir.dalrotor.utils.mpchartwrapper.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of the K-line chart.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** A formatter for the pattern, with ASCII digits and month names. */
    public static DateFormat dateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    public static String millisToString(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
