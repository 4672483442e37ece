package ir.dalrotor;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import ir.dalrotor.utils.MoneyEditTextMaterial;

/**
 * The amount field that the trade, gift-card and transfer layouts name: the grouping field of
 * MoneyEditTextMaterial that also reads the typed amount back as a number.
 */
public class MoneyEditText extends MoneyEditTextMaterial {

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The typed amount without its grouping commas; an empty field reads as 0.
     */
    public Double getDoubleValue() {
        Editable text = getText();
        String amount = text == null ? "" : AppUtils.toEnglishDigits(text.toString().replace(",", ""));
        return amount.isEmpty() ? 0.0 : Double.parseDouble(amount);
    }

    public void setNumberPrecious(int precision) {
        setPrecious(precision);
    }

    /**
     * The convert screen's name for setValue: writes an amount of this field's currency.
     */
    public void setExchangeValue(double amount) {
        setValue(amount);
    }
}
