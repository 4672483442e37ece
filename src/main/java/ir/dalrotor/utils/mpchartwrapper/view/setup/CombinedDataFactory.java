/*
 * Builds a new g.h.a.a.d.a on each call; KChartStyler hands the shared instance to lazy, so each
 * styler ends up with exactly one such object.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CombinedDataFactory extends Lambda<g.h.a.a.d.a> implements Function0<g.h.a.a.d.a> {
    public static final CombinedDataFactory INSTANCE = new CombinedDataFactory();

    @Override
    public final g.h.a.a.d.a invoke() {
        return new g.h.a.a.d.a();
    }

    CombinedDataFactory() {
        super(0);
    }
}
