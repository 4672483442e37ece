/*
 * Reads the dark-theme flag from the ChartConfigProvider singleton at call time, so a lazy built
 * on this function fixes the flag at its first read and keeps it afterwards.
 */
package ir.dalrotor.utils.mpchartwrapper.view.setup;

import ir.dalrotor.utils.mpchartwrapper.view.ChartConfigProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DarkThemeProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final DarkThemeProvider INSTANCE = new DarkThemeProvider();

    @Override
    public final Boolean invoke() {
        return ChartConfigProvider.getInstance().isDarkTheme();
    }

    DarkThemeProvider() {
        super(0);
    }
}
