/*
 * Supplies the Regex for the decimal pattern in Numerals on first access: optional digits, a dot,
 * then one or more digits, so 12.5 and .5 fit but 12. does not.
 */
package app.persian;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

final class DecimalPatternFactory extends Lambda<Regex> implements Function0<Regex> {
    public static final DecimalPatternFactory INSTANCE = new DecimalPatternFactory();

    DecimalPatternFactory() {
        super(0);
    }

    @Override
    public final Regex invoke() {
        return new Regex("\\d*\\.\\d+");
    }
}
