/*
 * Shared numeric constants and regular expressions, reached through getters on the singleton
 * INSTANCE. The two Regex values and both BigInteger values are built by the small factory
 * singletons in this package on the first getter call and then cached; the zero BigDecimal is set
 * eagerly.
 */
package app.persian;

import java.math.BigDecimal;
import java.math.BigInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class Numerals {
    public static final Numerals INSTANCE = new Numerals();
    /**
     * NONE mode uses no locking, so the behaviour of these lazies is defined only when the first
     * access happens on a single thread.
     */
    private static final Lazy zerosPattern = LazyKt.lazy(LazyThreadSafetyMode.NONE, ZerosPatternFactory.INSTANCE);
    private static final Lazy decimalPattern = LazyKt.lazy(LazyThreadSafetyMode.NONE, DecimalPatternFactory.INSTANCE);
    private static final Lazy zeroBigInteger = LazyKt.lazy(LazyThreadSafetyMode.NONE, ZeroFactory.INSTANCE);
    private static final Lazy oneBigInteger = LazyKt.lazy(LazyThreadSafetyMode.NONE, OneFactory.INSTANCE);
    private static final BigDecimal zeroDecimal = BigDecimal.ZERO;

    private Numerals() {
    }

    public final Regex getDecimalPattern() {
        return (Regex) decimalPattern.getValue();
    }

    public final BigInteger getOneBigInteger() {
        Object value = oneBigInteger.getValue();
        // Throws NullPointerException if the factory produced null; getDecimalPattern and
        // getZerosPattern cast without such a check.
        Intrinsics.checkNotNullExpressionValue(value, "<get-oneBigInteger>(...)");
        return (BigInteger) value;
    }

    public final BigInteger getZeroBigInteger() {
        Object value = zeroBigInteger.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-zeroBigInteger>(...)");
        return (BigInteger) value;
    }

    public final BigDecimal getZeroDecimal() {
        return zeroDecimal;
    }

    public final Regex getZerosPattern() {
        return (Regex) zerosPattern.getValue();
    }
}
