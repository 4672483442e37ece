// Stand-in for the Persian date picker (com.github.aliab:Persian-Date-Picker-Dialog, served only by
// JitPack): only the members the app calls. A dialog with year, month and day wheels in the Jalali calendar.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class PersianDatePickerDialog {
    public static final int THIS_YEAR = -1;
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private final Context context;
    private Listener listener;
    private String positiveButtonString = "تایید";
    private String negativeButtonString = "انصراف";
    private String todayButtonString = "امروز";
    private boolean todayButtonVisible;
    private int minYear = 1300;
    private int maxYear = THIS_YEAR;
    private Integer actionTextColor;
    private Integer backgroundColor;
    private Integer pickerBackgroundColor;
    private boolean cancelable = true;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    /** The last year offered; {@link #THIS_YEAR} for the current Jalali year. */
    public PersianDatePickerDialog setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int color) {
        pickerBackgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        PersianCalendar today = new PersianCalendar();
        int thisYear = today.getPersianYear();
        int lastYear = maxYear == THIS_YEAR ? thisYear : maxYear;
        int firstYear = minYear == THIS_YEAR ? thisYear : Math.min(minYear, lastYear);

        NumberPicker year = new NumberPicker(context);
        year.setMinValue(firstYear);
        year.setMaxValue(lastYear);
        NumberPicker month = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setDisplayedValues(MONTH_NAMES);
        NumberPicker day = new NumberPicker(context);
        day.setMinValue(1);
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) ->
                day.setMaxValue(PersianCalendar.daysInMonth(year.getValue(), month.getValue()));
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        Runnable goToday = () -> {
            year.setValue(Math.max(firstYear, Math.min(lastYear, thisYear)));
            month.setValue(today.getPersianMonth());
            day.setMaxValue(PersianCalendar.daysInMonth(year.getValue(), month.getValue()));
            day.setValue(today.getPersianDay());
        };
        goToday.run();

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(year);
        wheels.addView(month);
        wheels.addView(day);
        if (pickerBackgroundColor != null) {
            wheels.setBackgroundColor(pickerBackgroundColor);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(wheels)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButtonString, (dialog, which) -> {
                    PersianCalendar picked = new PersianCalendar();
                    picked.setPersianDate(year.getValue(), month.getValue(), day.getValue());
                    if (listener != null) {
                        listener.onDateSelected(picked);
                    }
                })
                .setNegativeButton(negativeButtonString, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDismissed();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onDismissed();
                    }
                });
        if (todayButtonVisible) {
            builder.setNeutralButton(todayButtonString, null);
        }
        AlertDialog dialog = builder.create();
        if (backgroundColor != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        dialog.show();
        if (todayButtonVisible) {
            // The today button moves the wheels and keeps the dialog open.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> goToday.run());
        }
        if (actionTextColor != null) {
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setTextColor(actionTextColor);
                }
            }
        }
    }
}
