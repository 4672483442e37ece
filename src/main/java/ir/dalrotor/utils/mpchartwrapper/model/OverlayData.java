/*
 * Mutable pair grouping a BollingerBand and a MovingAverage for one point; both start null and are
 * set separately, so either may be absent.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

public final class OverlayData {

    private BollingerBand bollinger;

    private MovingAverage ma;

    public final BollingerBand getBollinger() {
        return this.bollinger;
    }

    public final void setBollinger(BollingerBand value) {
        this.bollinger = value;
    }

    public final MovingAverage getMa() {
        return this.ma;
    }

    public final void setMa(MovingAverage value) {
        this.ma = value;
    }
}
