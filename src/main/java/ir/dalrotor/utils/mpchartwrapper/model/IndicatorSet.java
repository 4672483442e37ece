/*
 * Mutable holder for the Kdj, MacdValues and RsiValues of one point; each starts null and is set
 * on its own, so any subset may be present at a time.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

public final class IndicatorSet {

    private Kdj kdj;

    private MacdValues macd;

    private RsiValues rsi;

    public final Kdj getKdj() {
        return this.kdj;
    }

    public final void setKdj(Kdj value) {
        this.kdj = value;
    }

    public final MacdValues getMacd() {
        return this.macd;
    }

    public final void setMacd(MacdValues value) {
        this.macd = value;
    }

    public final RsiValues getRsi() {
        return this.rsi;
    }

    public final void setRsi(RsiValues value) {
        this.rsi = value;
    }
}
