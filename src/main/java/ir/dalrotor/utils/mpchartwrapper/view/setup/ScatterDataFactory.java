/*
 * Creates a new q_2 on each call; as a lazy initializer in KChartStyler it yields one instance per
 * styler, reached through getScatterData.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import g.h.a.a.d.q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScatterDataFactory extends Lambda<q_2> implements Function0<q_2> {
    public static final ScatterDataFactory INSTANCE = new ScatterDataFactory();

    @Override
    public final q_2 invoke() {
        return new q_2();
    }

    ScatterDataFactory() {
        super(0);
    }
}
