/*
 * Declares one method that takes a full chart configuration. DefaultImpls lets callers omit
 * arguments, fills the omitted ones from fixed defaults, and then forwards the call to
 * updateConfig on the given instance.
 */
package ir.dalrotor.utils.mpchartwrapper.view.data;

import ir.dalrotor.utils.mpchartwrapper.view.k.ChartStyle;
import ir.dalrotor.utils.mpchartwrapper.view.k.MainIndicator;
import ir.dalrotor.utils.mpchartwrapper.view.k.SubIndicator;
import ir.dalrotor.utils.mpchartwrapper.view.k.VolumeMode;

public interface ConfigUpdater {
    public static final class DefaultImpls {
        // Each set bit in defaultsMask replaces the matching argument with its default value.
        public static void updateConfig$default(ConfigUpdater configUpdater, int value, ChartStyle chartStyle, MainIndicator mainIndicator, SubIndicator subIndicator, VolumeMode volumeMode, String firstText, String secondText, int defaultsMask, Object marker) {
            // A non-null marker means a super call, which this helper rejects with
            // UnsupportedOperationException.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateConfig");
            }
            // Example: defaultsMask 3 sets bits 1 and 2, so value becomes 4 and chartStyle becomes
            // CANDLE while the rest pass through; mask 96 blanks only both texts.
            configUpdater.updateConfig((defaultsMask & 1) != 0 ? 4 : value, (defaultsMask & 2) != 0 ? ChartStyle.CANDLE : chartStyle, (defaultsMask & 4) != 0 ? MainIndicator.MA : mainIndicator, (defaultsMask & 8) != 0 ? SubIndicator.MACD : subIndicator, (defaultsMask & 16) != 0 ? VolumeMode.VOL_MA : volumeMode, (defaultsMask & 32) != 0 ? "" : firstText, (defaultsMask & 64) != 0 ? "" : secondText);
        }
    }

    void updateConfig(int value, ChartStyle chartStyle, MainIndicator mainIndicator, SubIndicator subIndicator, VolumeMode volumeMode, String firstText, String secondText);
}
