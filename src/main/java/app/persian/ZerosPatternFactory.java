/*
 * Lazy-initializer function that builds the zeros Regex for Numerals; the pattern matches a run of
 * one or more zero characters, such as the 000 in 5000.
 */
package app.persian;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

final class ZerosPatternFactory extends Lambda<Regex> implements Function0<Regex> {
    public static final ZerosPatternFactory INSTANCE = new ZerosPatternFactory();

    ZerosPatternFactory() {
        super(0);
    }

    @Override
    public final Regex invoke() {
        return new Regex("[0]+");
    }
}
