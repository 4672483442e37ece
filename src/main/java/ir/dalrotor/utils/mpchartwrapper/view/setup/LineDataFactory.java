/*
 * Creates a new j_2 on each call; as a lazy initializer in KChartStyler it yields one instance per
 * styler.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import g.h.a.a.d.j_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LineDataFactory extends Lambda<j_2> implements Function0<j_2> {
    public static final LineDataFactory INSTANCE = new LineDataFactory();

    @Override
    public final j_2 invoke() {
        return new j_2();
    }

    LineDataFactory() {
        super(0);
    }
}
