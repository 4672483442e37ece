/*
 * Holds the ticker statistics of one trading pair on one market type and turns them into display
 * strings. Identity is the triple of source currency, destination currency and market type, so
 * equals and hashCode ignore prices and id, and a refreshed stat of the same pair equals the old
 * one. Price displays ask CoinInfoCache for the precision of a key made by joining the source
 * currency to the destination, with rls swapped for irt. A destination of rls is always shown as
 * IRT, and setMarketPair fills both currencies from a hyphenated symbol.
 */
package ir.dalrotor.models;

import ir.dalrotor.FormatUtilsKt;
import ir.dalrotor.OrderFieldType;
import ir.dalrotor.utils.CoinInfoCache;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Objects;

public class MarketStat {
    private Double bestBuy;
    private Double bestSell;
    /**
     * isAscending and isDescending compare this by exact string, so any other value, including the
     * constructors' none, counts as neither.
     */
    private String changeStatus;
    private Float dayChange;
    private String dayClose;
    private String dayHigh;
    private String dayLow;
    private String dayOpen;
    private int id;
    private Boolean isClosed;
    private Double latest;
    private String marketType;
    public String srcCurrency;
    private String dstCurrency;


    private Double volumeDst;
    private String volumeSrc;

    public MarketStat() {
        // Gson uses this constructor, so the none default stays unless the JSON carries
        // changeStatus, and the two direction checks never dereference null.
        this.changeStatus = "none";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MarketStat marketStat = (MarketStat) obj;
        // Dereferences this side's three fields, so they must be set before equals is called; null
        // fields on the argument just give false.
        if (!this.srcCurrency.equals(marketStat.srcCurrency) || !this.dstCurrency.equals(marketStat.dstCurrency) || !this.marketType.equals(marketStat.marketType)){
            return false;
        }
        return true;
    }

    public Double getBestBuy() {
        return this.bestBuy;
    }

    public Double getBestSell() {
        return this.bestSell;
    }

    public String getBestSellDisplay() {
        // With src btc and dst rls the precision key is btcirt, and with dst usdt it is btcusdt.
        // The rial flag comes from the raw dst.
        return FormatUtilsKt.formatAmount(getBestSell(), CoinInfoCache.INSTANCE.getPricePrecision(getSrc() + (getDst().equals("rls") ? "irt" : getDst())), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(getDst()));
    }

    public String getBestSellDisplayInPersian() {
        // Built by the same call as getBestSellDisplay, so it returns the same text.
        return FormatUtilsKt.formatAmount(getBestSell(), CoinInfoCache.INSTANCE.getPricePrecision(getSrc() + (getDst().equals("rls") ? "irt" : getDst())), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(getDst()));
    }

    public Float getDayChange() {
        return this.dayChange;
    }

    public String getDayClose() {
        return this.dayClose;
    }

    public String getDayHigh() {
        return this.dayHigh;
    }

    public String getDayLow() {
        return this.dayLow;
    }

    public String getDayOpen() {
        return this.dayOpen;
    }

    public String getDiagramURL() {
        // Only the Binance market type gets a chart image address, built from the lower-cased
        // source currency; every other type returns null, so callers must handle a missing chart.
        if (this.marketType.equals("Binance")) {
            return "https://cdn.exchange.example/charts/" + this.srcCurrency.toLowerCase() + ".svg";
        }
        return null;
    }

    public String getDisplayDstCurrency() {
        // rls becomes IRT and any other currency is upper-cased, so usdt gives USDT.
        return this.dstCurrency.equals("rls") ? "IRT" : this.dstCurrency.toUpperCase();
    }

    public String getDisplaySrcCurrency() {
        return this.srcCurrency.toUpperCase();
    }

    public String getDst() {
        return this.dstCurrency;
    }

    public String getDstCurrency() {
        return this.dstCurrency;
    }

    public int getId() {
        return this.id;
    }

    public Double getLatest() {
        return this.latest;
    }

    public String getLatestDisplay() {
        // Same lookup as the best-sell display, except that rls is replaced by upper-case IRT, so
        // btc/rls asks for the key btcIRT.
        return FormatUtilsKt.formatAmount(getLatest(), CoinInfoCache.INSTANCE.getPricePrecision(getSrc() + (getDst().equals("rls") ? "IRT" : getDst())), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(getDst()));
    }

    public String getLatestDisplayInPersian() {
        // Built by the same call as getLatestDisplay.
        return FormatUtilsKt.formatAmount(getLatest(), CoinInfoCache.INSTANCE.getPricePrecision(getSrc() + (getDst().equals("rls") ? "IRT" : getDst())), OrderFieldType.PRICE, ViewUtilsKt.isRialCurrency(getDst()));
    }

    public String getMarketType() {
        return this.marketType;
    }

    public String getPairDisplay(boolean abbreviationNeeded) {
        if (abbreviationNeeded) {
            // Only the source currency passes through toDisplayCurrency; both forms join with a
            // spaced slash, e.g. BTC / IRT for btc and rls.
            return String.format("%s / %s", FormatUtilsKt.toDisplayCurrency(getDisplaySrcCurrency()), getDisplayDstCurrency());
        }
        return String.format("%s / %s", getDisplaySrcCurrency(), getDisplayDstCurrency());
    }

    public String getPairSymbol() {
        // No separator: btc/rls gives BTCIRT, the symbol that toFavoriteMarket stores.
        return getDisplaySrcCurrency() + getDisplayDstCurrency();
    }

    public String getSrc() {
        return this.srcCurrency;
    }

    public String getSrcCurrency() {
        return this.srcCurrency;
    }

    public String getTripleDisplay(boolean abbreviationNeeded) {
        if (abbreviationNeeded) {
            // The third part is dayChange formatted with %s, so a missing change prints as null.
            return String.format("%s / %s / %s", FormatUtilsKt.toDisplayCurrency(getDisplaySrcCurrency()), getDisplayDstCurrency(), getDayChange());
        }
        return String.format("%s / %s / %s", getDisplaySrcCurrency(), getDisplayDstCurrency(), getDayChange());
    }

    public Double getVolumeDst() {
        return this.volumeDst;
    }

    public String getVolumeSrc() {
        return this.volumeSrc;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares; Objects.hash tolerates nulls.
        return Objects.hash(this.srcCurrency, this.dstCurrency, this.marketType);
    }

    public Boolean isAscending() {
        return this.changeStatus.equals("Ascending");
    }

    public Boolean isClosed() {
        return this.isClosed;
    }

    public Boolean isDescending() {
        return this.changeStatus.equals("Descending");
    }

    public void setBestBuy(Double bestBuy) {
        this.bestBuy = bestBuy;
    }

    public void setBestSell(Double bestSell) {
        this.bestSell = bestSell;
    }

    public void setChangeStatus(String changeStatus) {
        this.changeStatus = changeStatus;
    }

    public void setDayChange(Float dayChange) {
        this.dayChange = dayChange;
    }

    public void setDayClose(String dayClose) {
        this.dayClose = dayClose;
    }

    public void setDayHigh(String dayHigh) {
        this.dayHigh = dayHigh;
    }

    public void setDayLow(String dayLow) {
        this.dayLow = dayLow;
    }

    public void setDayOpen(String dayOpen) {
        this.dayOpen = dayOpen;
    }

    public void setDstCurrency(String dstCurrency) {
        this.dstCurrency = dstCurrency;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsClosed(Boolean isClosed) {
        this.isClosed = isClosed;
    }

    public void setLatest(Double latest) {
        this.latest = latest;
    }

    public void setMarketPair(String symbol) {
        // Splits on the hyphen: btc-rls sets src btc and dst rls. Parts after the second are
        // ignored, and a symbol without a hyphen throws ArrayIndexOutOfBoundsException.
        String[] split = symbol.split("-");
        setSrcCurrency(split[0]);
        setDstCurrency(split[1]);
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public void setSrcCurrency(String srcCurrency) {
        this.srcCurrency = srcCurrency;
    }

    public void setVolumeDst(Double volumeDst) {
        this.volumeDst = volumeDst;
    }

    public void setVolumeSrc(String volumeSrc) {
        this.volumeSrc = volumeSrc;
    }

    @Override
    public String toString() {
        return "MarketStat{id=" + this.id + ", srcCurrency='" + this.srcCurrency + '\'' + ", dstCurrency='" + this.dstCurrency + '\'' + ", dayLow='" + this.dayLow + '\'' + ", dayChange=" + this.dayChange + ", dayClose='" + this.dayClose + '\'' + ", latest=" + this.latest + ", bestBuy=" + this.bestBuy + ", bestSell=" + this.bestSell + ", dayOpen='" + this.dayOpen + '\'' + ", volumeDst=" + this.volumeDst + ", dayHigh='" + this.dayHigh + '\'' + ", isClosed=" + this.isClosed + ", volumeSrc='" + this.volumeSrc + '\'' + ", changeStatus='" + this.changeStatus + '\'' + ", marketType='" + this.marketType + '\'' + '}';
    }

    public MarketStat(String srcCurrency, String dstCurrency) {
        // Sets the same changeStatus default as the no-argument constructor; market type stays
        // null, and equals needs it set.
        this.changeStatus = "none";
        this.srcCurrency = srcCurrency;
        this.dstCurrency = dstCurrency;
    }

    /**
     * The favourite entry of this market, keyed like the saved favourites (market type, pair symbol).
     */
    public FavoriteMarket toFavoriteMarket() {
        return new FavoriteMarket(getMarketType(), getPairSymbol());
    }

    /** Ticked in the widget settings' market picker; not stored. */
    private transient boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
