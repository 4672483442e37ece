/*
 * Lazy-initializer function that supplies BigInteger.ONE to the oneBigInteger value in Numerals on
 * first access; INSTANCE is the object handed to LazyKt.lazy.
 */
package app.persian;

import java.math.BigInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OneFactory extends Lambda<BigInteger> implements Function0<BigInteger> {
    public static final OneFactory INSTANCE = new OneFactory();

    OneFactory() {
        super(0);
    }

    @Override
    public final BigInteger invoke() {
        return BigInteger.ONE;
    }
}
