/*
 * Mutable container grouping what is known for one chart point: a Candle, its VolumeData, its
 * OverlayData and its IndicatorSet. Each part starts null and has its own setter, so readers must
 * handle any of the four being absent.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

public final class ChartData {

    private Candle price;

    private VolumeData volume;

    private OverlayData overlay;

    private IndicatorSet indicators;

    public final Candle getPrice() {
        return this.price;
    }

    public final void setPrice(Candle value) {
        this.price = value;
    }

    public final VolumeData getVolume() {
        return this.volume;
    }

    public final void setVolume(VolumeData value) {
        this.volume = value;
    }

    public final OverlayData getOverlay() {
        return this.overlay;
    }

    public final void setOverlay(OverlayData value) {
        this.overlay = value;
    }

    public final IndicatorSet getIndicators() {
        return this.indicators;
    }

    public final void setIndicators(IndicatorSet value) {
        this.indicators = value;
    }
}
