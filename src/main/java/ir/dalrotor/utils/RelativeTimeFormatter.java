/*
 * Builds a Persian "last update" label from the widget timestamp kept in the user session.
 * formatLastUpdate takes the first matching case: today gives HH:mm in Persian digits, yesterday a
 * fixed word, under seven days the weekday name, otherwise a short Persian date. A non-empty
 * result then gets a fixed prefix. The checks overlap, since today also counts as within a week,
 * so their order decides the result.
 */
package ir.dalrotor.utils;

import android.text.format.DateUtils;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.dalrotor.App;
import ir.dalrotor.FormatUtilsKt;

import java.text.SimpleDateFormat;

public final class RelativeTimeFormatter {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final String formatLastUpdate() {
            long lastUpdate = App.getInstance().getUserSession().getWidgetLastUpdate();
            String relativeText;
            PersianCalendar persianCalendar = new PersianCalendar(lastUpdate);
            if (isToday(lastUpdate)) {
                SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat("HH:mm");
                String time = localSimpleDateFormat2.format(lastUpdate);
                relativeText = FormatUtilsKt.toPersianDigits(time);
            } else if (isYesterday(lastUpdate)) {
                relativeText = "دیروز";
            } else if (isWithinWeek(lastUpdate)) {
                relativeText = persianCalendar.getPersianWeekDayName();
            } else {
                relativeText = persianCalendar.getPersianShortDate();
            }
            if (relativeText.length() > 0) {
                relativeText = "آخرین بروزرسانی " + relativeText;
            }

            return relativeText;
        }

        public final boolean isToday(long timestamp) {
            return DateUtils.isToday(timestamp);
        }

        public final boolean isYesterday(long timestamp) {
            // Shifting one day forward tests yesterday: 23:00 yesterday plus 24 hours is 23:00
            // today, so DateUtils.isToday returns true.
            return DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS);
        }

        public final boolean isWithinWeek(long timestamp) {
            // Counts elapsed milliseconds, not calendar days: 6 days 23 hours ago is inside,
            // exactly 7 days is not, and a future timestamp gives a negative duration and so
            // counts as inside.
            long duration = System.currentTimeMillis() - timestamp;
            return duration < DateUtils.WEEK_IN_MILLIS;
        }
    }
}
