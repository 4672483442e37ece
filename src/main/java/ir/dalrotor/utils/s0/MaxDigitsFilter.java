package ir.dalrotor.utils.s0;

import android.text.InputFilter;
import android.text.Spanned;

import ir.dalrotor.App;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import market.nobitex.testnet.R;

/**
 * Filter to limit the maximum number of digits in an input field.
 * Shows an error message for characters that are not digits.
 */

public final class MaxDigitsFilter implements InputFilter {
    private final Integer maxDigits;

    public MaxDigitsFilter(Integer maxDigits) {
        this.maxDigits = maxDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            String cs = String.valueOf(c);
            if (new Regex("[0-9]").containsMatchIn(cs)) {
                if (maxDigits != null) {
                    Intrinsics.checkNotNull(dest);
                    // Room left once the replaced range is removed. For example, maxDigits 5, dest
                    // "1234" and nothing selected give 5 - (4 - 0) = 1.
                    int keep = maxDigits - (dest.length() - (dend - dstart));
                    if (keep <= 0) {
                        return "";
                    }
                    // Keep digits only while there is room; extra digits are dropped.
                    if (sb.length() < keep) {
                        sb.append(c);
                    }
                    continue;
                } else {
                    sb.append(c);
                    continue;
                }
            } else {
                // Non-digits are never appended, so each one shows the message and is dropped.
                App.getInstance().showErrorMessage(App.getInstance().getString(R.string.invalid_input_for_numbers));
            }
        }
        // All characters survived, so null accepts the original text.
        if (sb.length() == end - start) {
            return null;
        }
        return sb.toString();
    }
}
