package ir.dalrotor.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Accepts an edit only when the field's resulting text is a number within [min, max] (or the
 * field becomes empty); the calculators' extension-day fields take 0 to 30 this way.
 */
public final class DecimalRangeInputFilter implements InputFilter {
    private final BigDecimal min;
    private final BigDecimal max;

    public DecimalRangeInputFilter(String min, String max) {
        this.min = new BigDecimal(min);
        this.max = new BigDecimal(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            BigDecimal value = new BigDecimal(result);
            return value.compareTo(min) >= 0 && value.compareTo(max) <= 0 ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
