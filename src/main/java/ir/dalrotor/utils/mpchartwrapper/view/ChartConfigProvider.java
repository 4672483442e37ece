package ir.dalrotor.utils.mpchartwrapper.view;

import ir.dalrotor.utils.mpchartwrapper.model.IndicatorToggles;

/**
 * Singleton for providing chart configuration.
 */
public final class ChartConfigProvider {
    public static final ChartConfigProvider instance = new ChartConfigProvider();
    /**
     * This is assigned only here, at class load, so getConfig always returns the same default
     * toggles object.
     */
    private static IndicatorToggles config = IndicatorToggles.Companion.create();

    private ChartConfigProvider() {
    }

    /**
     * Returns current chart configuration
     *
     * @return IndicatorToggles instance
     */
    public final IndicatorToggles getConfig() {
        return config;
    }
}
