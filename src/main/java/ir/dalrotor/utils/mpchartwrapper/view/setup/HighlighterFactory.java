/*
 * Creates a new SeriesRegistry on each call; KChartStyler passes the shared instance to lazy, so
 * every styler owns a separate registry for its highlight series.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import ir.dalrotor.utils.mpchartwrapper.view.series.SeriesRegistry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HighlighterFactory extends Lambda<SeriesRegistry> implements Function0<SeriesRegistry> {
    public static final HighlighterFactory INSTANCE = new HighlighterFactory();

    @Override
    public final SeriesRegistry invoke() {
        return new SeriesRegistry();
    }

    HighlighterFactory() {
        super(0);
    }
}
