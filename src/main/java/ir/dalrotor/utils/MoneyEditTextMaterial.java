/*
 * Amount input field that groups digits with commas as the user types and limits fraction digits
 * to a settable precision. A TextWatcher strips commas after each edit, formats the text with a
 * US-symbol DecimalFormat rounding down, and writes it back while detached so its own write does
 * not trigger another pass. setValue formats a double for display, dividing it by 10 first when
 * the currency code ends in "rls".
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.R;

import ir.dalrotor.AppUtils;
import ir.dalrotor.OrderFieldType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyEditTextMaterial extends TextInputEditText {
    /**
     * Defaults are currency "irt" and two fraction digits. Precision is read on every keystroke,
     * so changing it affects the next edit.
     */
    private String currency = "irt";
    int precision = 2;

    private class FormattingWatcher implements TextWatcher {
        private EditText editText;

        FormattingWatcher(EditText currentEditText) {
            editText = currentEditText;
        }


        private String formatAmount(String text) {
            String result;
            // Either "." or the Arabic decimal separator "٫" marks the text as having a fraction
            // part.
            if (text.contains(".") || text.contains("٫"))
                result = formatWithDecimals(text);
            else
                result = formatInteger(text);
            return result;
        }


        private String formatInteger(String text) {

            BigDecimal value = new BigDecimal(AppUtils.parseAmount(text, ""));
            // Whole numbers are grouped in thousands, e.g. "1234567" becomes "1,234,567".
            DecimalFormat decimalFormat = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.US));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            return decimalFormat.format(value);
        }

        private String formatWithDecimals(String text) {
            // A lone dot is returned as typed because BigDecimal cannot parse ".".
            if (text.equals("."))
                return ".";
            if (text.contains("٫") && text.endsWith(".")) {
                text = text.substring(0, text.length() - 1);
            }
            BigDecimal bigDecimal = new BigDecimal(AppUtils.toEnglishDigits(text));

            DecimalFormat decimalFormat;
            // With precision 0 the fraction is dropped but the mark stays, so digits typed after it
            // never join the whole part: "12.99" -> "12.".
            if (precision == 0) decimalFormat = new DecimalFormat("#,##0.", new DecimalFormatSymbols(Locale.US));
            else decimalFormat = new DecimalFormat("#,##0.".
                    concat(decimalZeros(AppUtils.toEnglishDigits(text))), new DecimalFormatSymbols(Locale.US));

            // DOWN truncates extra fraction digits instead of rounding, e.g. with precision 2,
            // "1.239" shows as "1.23".
            decimalFormat.setRoundingMode(RoundingMode.DOWN);

            return decimalFormat.format(bigDecimal);
        }

        /**
         * Counts the fraction digits typed, capped at precision, so the pattern keeps exactly what
         * was entered. With precision 2: "12." gives "", and the pattern's trailing "." keeps the
         * dot. "12.0" gives "0", keeping the zero. "1.239" gives "00".
         */
        private String decimalZeros(String text) {
            int afterDot = text.length() - 1 - text.indexOf(".");
            StringBuilder zeros = new StringBuilder();

            int count = precision;

            for (int i = 0; i < afterDot; i++) {
                if (i >= count) break;
                zeros.append("0");
            }

            return zeros.toString();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int added) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Commas are the grouping this watcher adds, so they are removed before parsing again.
            // Empty text is left untouched.
            String text = s.toString().replaceAll("[,]", "");
            if (text.isEmpty())
                return;
            String formatedValue = formatAmount(text);
            // Detaching before setText stops the watcher from reacting to its own write and
            // looping.
            editText.removeTextChangedListener(this);
            editText.setText(formatedValue);
            // After every reformat the cursor jumps to the end, including after an edit in the
            // middle.
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(this);
        }
    }

    public MoneyEditTextMaterial(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MoneyEditTextMaterial(Context context, AttributeSet attrs) {
        // Falls back to the AppCompat editTextStyle attribute as the default style.
        this(context, attrs, R.attr.editTextStyle);
    }


    private void init() {
        addTextChangedListener(new FormattingWatcher(this));
        setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces any filters from XML. The 15-character limit counts the grouping
        // commas too, because filters also apply to text written by setText.
        setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(15)
        });
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrecious(int precision) {
        this.precision = precision;
    }

    public void setType(OrderFieldType t) {
    }

    /**
     * The written text passes through the watcher. For example, currency "rls" and amount 12345
     * give 1234.5, written as "1234.5000000000". With precision 2 the watcher turns that into
     * "1,234.50".
     */
    public void setValue(double amount) {
        double result = amount;
        if (currency.endsWith("rls"))
            result = amount / 10;
        String text = new DecimalFormat("0.0000000000", new DecimalFormatSymbols(Locale.US)).format(result);
        // At precision 0 a value set shows without the mark: "1234.0000000000" -> "1,234".
        super.setText(precision == 0 ? text.substring(0, text.indexOf('.')) : text);
    }
}
