/*
 * Converts Gregorian year, month and day numbers to Persian calendar dates and back using integer
 * day counts. It formats results as slash-separated numbers, zero-padded numbers, or a day plus a
 * localized month name. toPersianDateString holds the forward conversion, and toPaddedPersianDate
 * and formatMillisAsPersian build on it. toPersianDateWithMonth repeats the same arithmetic for
 * todayAsPersian and convertGregorianToPersian. Only convertGregorianToPersian uses the class-wide
 * format and calendar, which are shared across calls.
 */
package ir.dalrotor.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import market.nobitex.testnet.R;

/**
 * A utility class for converting and formatting dates between the Gregorian
 * and Persian (Shamsi/Jalali) calendar systems.
 */

public final class PersianDateUtils {

    public static final PersianDateUtils INSTANCE;
    /**
     * Used only by convertGregorianToPersian; this and the calendar below are created once in the
     * static block.
     */
    private static final SimpleDateFormat dateFormat;
    private static final Calendar calendar;

    private PersianDateUtils() {
    }

    public final SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Packs the date into one day count, then peels off 33-year cycles of 12053 days, 4-year
     * blocks of 1461 days and single years. The leftover day index gives 31-day months before
     * index 186 and 30-day months after it. Example: 2024, 3, 20 gives a count of 1094997, then 90
     * cycles (year 1375, rest 10227), then exactly 7 blocks (year 1403, rest 0), so the result is
     * 1403/1/1.
     */
    public static final String toPersianDateString(int year, int month, int day) {
        int[] GDaysPerMonth = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // After February the leap-day terms use the following year, so the current year's February
        // 29 only counts from March on; a month outside 1..12 makes the table index throw.
        int gregorianYear = year + (month > 2 ? 1 : 0);
        int diffDuration = 355666 + 365 * year + (gregorianYear + 3) / 4 - (gregorianYear + 99) / 100 + (gregorianYear + 399) / 400 + day + GDaysPerMonth[month - 1];
        int persianYear = -1595 + 33 * (diffDuration / 12053);
        diffDuration %= 12053;

        persianYear += 4 * (diffDuration / 1461);
        diffDuration %= 1461;
        // The first year of each block gets 366 days and later years get 365, so one day is
        // removed before dividing.
        if (diffDuration > 365) {
            persianYear += (diffDuration - 1) / 365;
            diffDuration = (diffDuration - 1) % 365;
        }
        int persianMonth = diffDuration < 186 ? 1 + diffDuration / 31 : 7 + (diffDuration - 186) / 30;
        int persianDay = 1 + (diffDuration < 186 ? diffDuration % 31 : (diffDuration - 186) % 30);
        return persianYear + "/" + persianMonth + "/" + persianDay;
    }


    /**
     * Repeats the toPersianDateString arithmetic but returns only the day and the month-name
     * string, so 2024, 3, 20 gives 1 followed by the farvardin string; the year is dropped.
     */
    public static String toPersianDateWithMonth(int year, int month, int day, Context context) {
        String monthName = "";
        int[] GDaysPerMonth = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gregorianYear = year + (month > 2 ? 1 : 0);
        int diffDuration = 355666 + 365 * year + (gregorianYear + 3) / 4 - (gregorianYear + 99) / 100 + (gregorianYear + 399) / 400 + day + GDaysPerMonth[month - 1];
        int rem = diffDuration / 12053;
        int persianYear = -1595 + 33 * rem;
        diffDuration %= 12053;

        persianYear += 4 * (diffDuration / 1461);
        diffDuration %= 1461;
        if (diffDuration > 365) {
            persianYear += (diffDuration - 1) / 365;
            diffDuration = (diffDuration - 1) % 365;
        }
        int persianMonth = diffDuration < 186 ? 1 + diffDuration / 31 : 7 + (diffDuration - 186) / 30;
        int persianDay = 1 + (diffDuration < 186 ? diffDuration % 31 : (diffDuration - 186) % 30);
        switch (persianMonth) {
            case 1 -> monthName = context.getString(R.string.farvardin);
            case 2 -> monthName = context.getString(R.string.ordibehesht);
            case 3 -> monthName = context.getString(R.string.khordad);
            case 4 -> monthName = context.getString(R.string.tir);
            case 5 -> monthName = context.getString(R.string.mordad);
            case 6 -> monthName = context.getString(R.string.shahrivar);
            case 7 -> monthName = context.getString(R.string.mehr);
            case 8 -> monthName = context.getString(R.string.aban);
            case 9 -> monthName = context.getString(R.string.azar);
            case 10 -> monthName = context.getString(R.string.dey);
            case 11 -> monthName = context.getString(R.string.bahman);
            case 12 -> monthName = context.getString(R.string.esfand);
        }
        return persianDay + " " + monthName;
    }

    /**
     * Splits the toPersianDateString output on slashes and pads each part, so 2024, 3, 20 becomes
     * 1403/01/01.
     */
    public static String toPaddedPersianDate(int year, int month, int day) {
        String persianDate = toPersianDateString(year, month, day);

        List<String> parts = Arrays.asList(persianDate.split("/"));
        return
                INSTANCE.padTwoDigits(Integer.parseInt(parts.get(0)))
                        + "/"
                        + INSTANCE.padTwoDigits(Integer.parseInt(parts.get(1)))
                        + "/"
                        + INSTANCE.padTwoDigits(Integer.parseInt(parts.get(2)));
    }

    public static String todayAsPersian(Context context) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Months are 0-indexed in Calendar
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String persianDate = PersianDateUtils.toPersianDateWithMonth(year, month, day, context);
        return persianDate;
    }

    /**
     * The Gregorian day is read in the default time zone, so the same millis can map to different
     * Persian dates in different zones.
     */
    public static String formatMillisAsPersian(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int year = calendar.get(Calendar.YEAR);

        // Months are 0-indexed in Calendar
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return PersianDateUtils.toPaddedPersianDate(year, month, day);
    }

    /**
     * Expects yyyy-MM-dd text and writes into the shared calendar before reading it back. A
     * ParseException escapes unchecked through sneakyThrow, even though no throws clause is
     * declared.
     */
    public static String convertGregorianToPersian(String gregorian, Context context) {
        try {
            // Parse the Gregorian date string
            Date date = INSTANCE.getDateFormat().parse(gregorian);

            // Get year, month, and day from the Gregorian date
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);

            // Months are 0-indexed in Calendar
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Convert to Persian date
            return PersianDateUtils.toPersianDateWithMonth(year, month, day, context);

        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    // Persian date to Gregorian date conversion
    public static int[] persianToGregorianParts(int y, int m, int d) {
        // Inverts the forward conversion. It counts days using 31-day Persian months for 1 to 6
        // and 30-day months after, then strips 400-year, 100-year and 4-year Gregorian blocks.
        // Example: 1403, 1, 1 gives 739330 days, then 5 blocks of 146097 (year 2000, rest 8845),
        // then 6 blocks of 1461 (year 2024, rest 79), so day of year 80.
        y += 1595;
        int days = -355668 + (365 * y) + ((y / 33) * 8) + ((y % 33 + 3) / 4) + d + ((m < 7) ? (m - 1) * 31 : ((m - 7) * 30) + 186);
        int gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365)
                days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += ((days - 1) / 365);
            days = (days - 1) % 365;
        }
        int gd = days + 1;
        // Index 0 holds 0, so the loop below always steps once and stops on a 1-based month;
        // February gets 29 days in Gregorian leap years.
        int[] GDaysPerMonth = {0, 31, (gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0) ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm;
        // For day 80 of 2024 this removes 31 and then 29, returning {2024, 3, 20}.
        for (gm = 0; gm < 13 && gd > GDaysPerMonth[gm]; gm++)
            gd -= GDaysPerMonth[gm];
        return new int[]{gy, gm, gd};
    }


    /**
     * Adds a 0 only when the decimal text is one character long, so 7 becomes 07 while 12 and -5
     * are returned unchanged.
     */
    public String padTwoDigits(int num) {
        return String.valueOf(num).length() < 2 ? "0" + num : String.valueOf(num);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler treats this as an unchecked throw. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e), and the
        // method never returns.
        throw (T) thrown;
    }

    static {
        PersianDateUtils persianDateUtils = new PersianDateUtils();
        INSTANCE = persianDateUtils;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        calendar = Calendar.getInstance();


    }
}
