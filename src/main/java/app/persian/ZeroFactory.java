/*
 * Lazy-initializer function that supplies BigInteger.ZERO to the zeroBigInteger value in Numerals
 * on first access; INSTANCE is the object handed to LazyKt.lazy.
 */
package app.persian;

import java.math.BigInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroFactory extends Lambda<BigInteger> implements Function0<BigInteger> {
    public static final ZeroFactory INSTANCE = new ZeroFactory();

    ZeroFactory() {
        super(0);
    }

    @Override
    public final BigInteger invoke() {
        return BigInteger.ZERO;
    }
}
