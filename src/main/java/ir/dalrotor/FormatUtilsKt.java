/*
 * Formatting and lookup helpers for a trading UI. They convert dp to pixels, cut two characters
 * out of an account string, turn a precision string into decimal places, format numbers with US
 * separators and truncation, map currency codes to step sizes, and swap Latin digits for Persian
 * ones. The three formatters build their output the same way: a DecimalFormat pattern from a place
 * count, RoundingMode.DOWN, an optional division by ten, then format. formatAmount gets its place
 * count from getDecimalPlaces, so the precision string and rial flag decide both the places and
 * the scaling. The methods at the end are one-line aliases that call these.
 */
package ir.dalrotor;

import android.content.Context;
import android.content.res.Configuration;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FormatUtilsKt {
    /**
     * Multiplies by the display density and truncates toward zero through the int cast. So 3 dp at
     * density 1.5 gives 4.5 and returns 4, while 10 dp returns 15.
     */
    public static final int dpToPx(Context context, int dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Removes every case-sensitive "IR" from the string, then returns the characters at indices 3
     * and 4; "IR1234567" becomes "1234567" and returns "45". If fewer than five characters are
     * left after removal, substring throws, and any exception returns null instead of propagating.
     */
    public static final String extractCode(String shaba) {
        Intrinsics.checkNotNullParameter(shaba, "<this>");
        try {
            String substring = StringsKt.replace(shaba, "IR", "", false).substring(3, 5);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            return substring;
        } catch (Exception unused) {
            return null;
        }
    }

    public static final String formatAmount(double value, String precision, OrderFieldType orderFieldType, boolean isRial) {
        Intrinsics.checkNotNullParameter(precision, "precision");
        Intrinsics.checkNotNullParameter(orderFieldType, "tp");
        // The rial flag is passed on here as well as used for the division below. getDecimalPlaces
        // gives a rial price with precision 1 one place, which holds the tenths that dividing by
        // ten creates.
        int decimalPlaces = getDecimalPlaces(precision, orderFieldType, isRial);
        String pattern;
        // Zero places uses a pattern with no fraction part. Otherwise it is "#,##0." plus one
        // optional '#' per place, so 3 places gives "#,##0.###", which prints at least one integer
        // digit and drops trailing fraction zeros.
        if (decimalPlaces == 0) {
            pattern = "#,###";
        } else {
            pattern = Intrinsics.stringPlus("#,##0.", StringsKt.repeat("#", decimalPlaces));
        }
        // Locale.US symbols keep '.' as the decimal separator and ',' for grouping on every
        // device, so the '.' in the output is the character toPersianDigits replaces.
        DecimalFormat decimalFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
        // DOWN truncates toward zero instead of rounding, so 1.239 with two places prints "1.23"
        // and -1.239 prints "-1.23". A shown value is never larger in magnitude than the real one.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        if (isRial) {
            // Rial values are divided by ten after the place count was chosen: 12345 with zero
            // places becomes 1234.5 and prints "1,234".
            value /= (double) 10;
        }
        String format = decimalFormat.format(value);
        Intrinsics.checkNotNullExpressionValue(format, "df.format(a)");
        return format;
    }

    /**
     * Uses the same pattern, truncation and rial division as formatAmount, but the caller supplies
     * the place count directly instead of a precision string.
     */
    public static final String formatWithDecimals(double value, int decimals, OrderFieldType orderFieldType, boolean isRial) {
        Intrinsics.checkNotNullParameter(orderFieldType, "tp");
        String pattern;
        if (decimals == 0) {
            pattern = "#,###";
        } else {
            pattern = Intrinsics.stringPlus("#,##0.", StringsKt.repeat("#", decimals));
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        if (isRial) {
            value /= (double) 10;
        }
        String format = decimalFormat.format(value);
        Intrinsics.checkNotNullExpressionValue(format, "df.format(a)");
        return format;
    }

    /**
     * The place count comes from the caller; here the precision string only decides whether the
     * value is divided by ten.
     */
    public static final String formatPrice(double value, int decimals, String precision, OrderFieldType orderFieldType) {
        Intrinsics.checkNotNullParameter(precision, "stringPrecision");
        Intrinsics.checkNotNullParameter(orderFieldType, "tp");
        String pattern;
        if (decimals == 0) {
            pattern = "#,###";
        } else {
            pattern = Intrinsics.stringPlus("#,##0.", StringsKt.repeat("#", decimals));
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Divides when precision is exactly "10" for any field type, or exactly "1" for a PRICE
        // field. The comparison is on the text, so "10.0" or "1.0" do not divide. Example: 500000
        // with precision "10" and zero places prints "50,000".
        if (precision.equals("10") ? true : precision.equals("1") && orderFieldType == OrderFieldType.PRICE) {
            value /= (double) 10;
        }
        String format = decimalFormat.format(value);
        Intrinsics.checkNotNullExpressionValue(format, "df.format(a)");
        return format;
    }

    public static final String toPersianDigits(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Latin digits become Persian digits; decimal separators become '/'
        Character[][] replacements = {
                {'0', '\u06f0'},
                {'1', '\u06f1'},
                {'2', '\u06f2'},
                {'3', '\u06f3'},
                {'4', '\u06f4'},
                {'5', '\u06f5'},
                {'6', '\u06f6'},
                {'7', '\u06f7'},
                {'8', '\u06f8'},
                {'9', '\u06f9'},
                {'.', '/'},
                {'\u066b', '/'}
        };
        // Each pass replaces one source character throughout the string, and no replacement output
        // is itself a source, so the order of the pairs does not change the result. "1,234.5"
        // comes out in Persian digits with ',' kept and '/' in place of '.'.
        for (Character[] pair : replacements) {
            str = StringsKt.replace(str, pair[0], pair[1], false);
        }
        return str;
    }

    /**
     * Turns a precision such as "0.001" into a count of fraction digits, capped at 12. Any field
     * type other than AMOUNT, WITHDRAWAL and PRICE returns 8, and so does any parse failure, such
     * as non-numeric text, through the catch.
     */
    public static final int getDecimalPlaces(String precision, OrderFieldType orderFieldType, boolean isRial) {
        Intrinsics.checkNotNullParameter(precision, "precision");
        Intrinsics.checkNotNullParameter(orderFieldType, "tp");
        int decimalPlaces;
        try {
            if (orderFieldType == OrderFieldType.AMOUNT || orderFieldType == OrderFieldType.WITHDRAWAL) {
                if (Double.parseDouble(precision) >= 1.0d) {
                    return 0;
                }
                // Truncating |log10(p)| counts the leading fraction zeros: 0.00025 gives log10 ≈
                // -3.6, so 3 places. A precision of 0 gives an infinite log, which the int cast
                // turns into Integer.MAX_VALUE and the cap reduces to 12. A negative precision
                // gives NaN, which casts to 0.
                decimalPlaces = (int) Math.abs(Math.log10(Double.parseDouble(precision)));
                if (decimalPlaces > 12) {
                    return 12;
                }
                return decimalPlaces;
            } else if (orderFieldType == OrderFieldType.PRICE) {
                if (isRial) {
                    if (Double.parseDouble(precision) < 1.0d) {
                        decimalPlaces = (int) Math.abs(Math.log10(Double.parseDouble(precision)));
                        if (decimalPlaces > 12) {
                            return 12;
                        }
                        return decimalPlaces;
                    } else if (Double.parseDouble(precision) == 1.0d) {
                        // A rial price with precision exactly 1 still gets one place because the
                        // formatters divide rial values by ten, so 12345 shows as "1,234.5";
                        // precisions above 1 get zero places.
                        return 1;
                    } else {
                        return 0;
                    }
                } else if (Double.parseDouble(precision) >= 1.0d) {
                    return 0;
                } else {
                    decimalPlaces = (int) Math.abs(Math.log10(Double.parseDouble(precision)));
                    if (decimalPlaces > 12) {
                        return 12;
                    }
                    return decimalPlaces;
                }
            } else {
                return 8;
            }
        } catch (Exception unused) {
            return 8;
        }
    }

    /**
     * Returns the increment for an order field. PRICE looks up the joined source and destination
     * codes, then falls back to 1000 for a rial destination and 0.01 otherwise. AMOUNT looks up
     * the source code alone with a default of 1e-6, and every other field type gets 1.0. The
     * destination is not null-checked and is used only for PRICE.
     */
    public static final double getStepSize(String str, String str2, OrderFieldType orderFieldType) {
        Intrinsics.checkNotNullParameter(str, "src");
        Intrinsics.checkNotNullParameter(orderFieldType, "tp");
        if (orderFieldType == OrderFieldType.PRICE) {
            // Matching is exact and case-sensitive on the joined text, so "xrp" plus "usdt"
            // matches "xrpusdt" but "XRP" plus "usdt" does not.
            switch (Intrinsics.stringPlus(str, str2)) {
                case "xlmusdt":
                case "xrpusdt":
                case "trxusdt":
                case "pmnusdt":
                    return 1.0E-5d;
                case "eosusdt":
                case "etcusdt":
                case "bnbusdt":
                case "linkusdt":
                    return 1.0E-4d;
                case "uniusdt":
                    return 1.0d;
                case "dogeusdt":
                    return 1.0E-7d;
                default:
                    break;
            }
            // A null destination is not equal to "rls", so an unmatched pair with no destination
            // gets 0.01.
            if (Intrinsics.areEqual(str2, "rls")) {
                return 1000.0d;
            }
            return 0.01d;
        }
        if (orderFieldType != OrderFieldType.AMOUNT) {
            return 1.0d;
        }
        // The switch dispatches on String.hashCode and each case confirms with equals, because
        // different strings can share a hash. A code that falls out of the switch gets the 1e-6
        // default below it.
        switch (str.hashCode()) {
            case 96414:
                if (str.equals("ada")) {
                    return 0.1d;
                }
                break;
            case 97351:
                if (str.equals("bch")) {
                    return 1.0E-5d;
                }
                break;
            case 97686:
                if (str.equals("bnb")) {
                    return 0.01d;
                }
                break;
            case 97873:
                str.equals("btc");
                break;
            case 99212:
                if (str.equals("dai")) {
                    return 0.1d;
                }
                break;
            case 99657:
                if (str.equals("dot")) {
                    return 0.1d;
                }
                break;
            case 100617:
                if (str.equals("eos")) {
                    return 0.01d;
                }
                break;
            case 100756:
                if (str.equals("etc")) {
                    return 0.01d;
                }
                break;
            case 100761:
                if (str.equals("eth")) {
                    return 1.0E-5d;
                }
                break;
            case 107483:
                if (str.equals("ltc")) {
                    return 1.0E-5d;
                }
                break;
            case 111121:
                if (str.equals("pmn")) {
                    return 0.1d;
                }
                break;
            case 113017:
                if (str.equals("rls")) {
                    return 1000.0d;
                }
                break;
            case 115130:
                if (str.equals("trx")) {
                    return 0.1d;
                }
                break;
            case 115952:
                if (str.equals("uni")) {
                    return 0.1d;
                }
                break;
            case 118777:
                if (str.equals("xlm")) {
                    return 0.1d;
                }
                break;
            case 118966:
                if (str.equals("xrp")) {
                    return 0.1d;
                }
                break;
            case 2986703:
                if (str.equals("aave")) {
                    return 0.01d;
                }
                break;
            case 3089065:
                if (!str.equals("doge")) {
                    break;
                } else {
                    return 1.0d;
                }
            case 3321850:
                if (str.equals("link")) {
                    return 0.01d;
                }
                break;
            case 3529262:
                if (!str.equals("shib")) {
                    break;
                } else {
                    return 1.0d;
                }
            case 3599278:
                if (str.equals("usdt")) {
                    return 0.01d;
                }
                break;
        }
        return 1.0E-6d;
    }

    /**
     * A mask without bit 2 passes dst through to getStepSize unchanged.
     */
    public static double getStepSizeOrDefault$default(String src, String dst, OrderFieldType orderFieldType, int mask, Object marker) {
        // Bit 2 of the mask marks the second argument as omitted, which forces dst to null.
        if ((mask & 2) != 0) {
            dst = null;
        }
        return getStepSize(src, dst, orderFieldType);
    }

    public static final String localizeDigits(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // Only the exact language code "en" keeps Latin digits; every other value from the locale
        // manager gets Persian digits.
        return Intrinsics.areEqual(App.getInstance().getLocaleManager().getLanguage(), "en") ? str : toPersianDigits(str);
    }

    public static final String toDisplayCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        // The comparison ignores case, so "SHIB" and "Shib" both become "1000SHIB". Every other
        // code is returned as given, with its case unchanged.
        return StringsKt.equals(currency, "shib", true) ? "1000SHIB" : currency;
    }

    public static final void applyNightMode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any night-mode value other than NO or YES, such as UNDEFINED, leaves the saved theme
        // unchanged.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode != Configuration.UI_MODE_NIGHT_NO) {
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                // The session stores false for night mode and true for day mode, so it follows the
                // system setting whenever that setting is known.
                App.getInstance().getUserSession().setLightTheme(false);
            }
        } else {
            App.getInstance().getUserSession().setLightTheme(true);
        }
    }

    public static final double getDefaultStepSize(String src, OrderFieldType orderFieldType) {
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(orderFieldType, "tp");
        // Passes mask 2 so the helper sets the destination to null. For PRICE, a null destination
        // joins as the text "null", which matches no listed pair, so the result is 0.01; AMOUNT
        // and other types behave as in getStepSize.
        return getStepSizeOrDefault$default(src, (String) null, orderFieldType, 2, (Object) null);
    }

    public static final double satoshiToUnit(double satoshi) {
        // Divides by 100,000,000 satoshis per unit: 250,000,000 gives 2.5.
        return satoshi / ((double) 100000000);
    }

    // The helpers above under the names other callers use for them.
    public static final String format(double value, String precision, OrderFieldType orderFieldType, boolean isRial) {
        return formatAmount(value, precision, orderFieldType, isRial);
    }

    public static final String formatNumber(double value, String precision, OrderFieldType orderFieldType, boolean isRial) {
        return formatAmount(value, precision, orderFieldType, isRial);
    }

    public static final String formatRate(double value, String precision, OrderFieldType orderFieldType, boolean isRial) {
        return formatAmount(value, precision, orderFieldType, isRial);
    }

    public static final String formatWithPrecision(double value, String precision, OrderFieldType orderFieldType, boolean isRial) {
        return formatAmount(value, precision, orderFieldType, isRial);
    }

    public static final int getPrecision(String precision, OrderFieldType orderFieldType, boolean isRial) {
        return getDecimalPlaces(precision, orderFieldType, isRial);
    }

    public static final int precisionOf(String precision, OrderFieldType orderFieldType, boolean isRial) {
        return getDecimalPlaces(precision, orderFieldType, isRial);
    }

    /**
     * Despite its name this returns the decimal-place count from getDecimalPlaces, not formatted
     * text; formatterFor below does the same.
     */
    public static final int formatInput(String precision, OrderFieldType orderFieldType, boolean isRial) {
        return getDecimalPlaces(precision, orderFieldType, isRial);
    }

    public static final int getScale(String precision, OrderFieldType orderFieldType, boolean isRial) {
        return getDecimalPlaces(precision, orderFieldType, isRial);
    }

    public static final int formatterFor(String precision, OrderFieldType orderFieldType, boolean isRial) {
        return getDecimalPlaces(precision, orderFieldType, isRial);
    }

    public static final String formatFixed(double value, int decimals, String precision, OrderFieldType orderFieldType) {
        return formatPrice(value, decimals, precision, orderFieldType);
    }

    public static final String formatDecimal(double value, int decimals, OrderFieldType orderFieldType, boolean isRial) {
        return formatWithDecimals(value, decimals, orderFieldType, isRial);
    }

    public static final String formatApproximate(double value, int decimals, OrderFieldType orderFieldType, boolean isRial) {
        return formatWithDecimals(value, decimals, orderFieldType, isRial);
    }

    public static final String displaySymbol(String currency) {
        return toDisplayCurrency(currency);
    }

    public static final String formatSymbol(String currency) {
        return toDisplayCurrency(currency);
    }

    public static final String formatCoinSymbol(String currency) {
        return toDisplayCurrency(currency);
    }

    public static final String formatCurrency(String currency) {
        return toDisplayCurrency(currency);
    }

    public static final String formatCurrencyCode(String currency) {
        return toDisplayCurrency(currency);
    }

    public static final String displayCoin(String currency) {
        return toDisplayCurrency(currency);
    }

    public static final String displayName(String currency) {
        return toDisplayCurrency(currency);
    }

    public static final String properCurrencyName(String currency) {
        return toDisplayCurrency(currency);
    }

    public static final String showProperCurrencyName(String currency) {
        return toDisplayCurrency(currency);
    }
}
