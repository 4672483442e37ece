/*
 * Supplies a new n_2 each time it is invoked; the one shared instance serves as a no-argument
 * initializer for a Kotlin lazy value.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import g.h.a.a.d.n_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CandleDataFactory extends Lambda<n_2> implements Function0<n_2> {
    public static final CandleDataFactory INSTANCE = new CandleDataFactory();

    @Override
    public final n_2 invoke() {
        return new n_2();
    }

    CandleDataFactory() {
        super(0);
    }
}
