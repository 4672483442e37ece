package ir.dalrotor.utils

/**
 * The precision look-ups the trade screens call, in their names: each reads the coin's or the
 * market's precision from CoinInfoCache, as CustomTradeInput does.
 */
object CurrencyHelper {

    /** Price precision of a market, e.g. "btcirt". */
    fun getPrecision(market: String): String = CoinInfoCache.INSTANCE.getPricePrecision(market)

    /** Price precision of a market, for formatting prices shown in the market's symbol. */
    fun toMarketSymbol(market: String): String = CoinInfoCache.INSTANCE.getPricePrecision(market)

    /** Amount precision of a market, e.g. "btcirt". */
    fun normalize(market: String): String = CoinInfoCache.INSTANCE.getMarketAmountPrecision(market)

    /** Amount precision of one coin's balance. */
    fun getAmountPattern(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Amount precision of one coin, for the minimum-order labels. */
    fun getDisplayName(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Amount precision of one coin, for the convert screen's minimum amount. */
    fun getCurrencyPrecision(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Amount precision of one coin, for the wallet totals and balances. */
    fun symbolFor(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Amount precision of one coin, for the rial deposit's fee. */
    fun getCurrency(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Amount precision of one coin, for the rial deposit screen's amounts and fee. */
    fun displayCurrency(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Amount precision of one coin, for the spot-margin transfer's amount and balance. */
    @JvmStatic
    fun fromSymbol(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Price precision of a market, for the margin calculator's results. */
    fun formatCurrency(market: String): String = CoinInfoCache.INSTANCE.getPricePrecision(market)

    fun getSymbol(market: String): String = CoinInfoCache.INSTANCE.getPricePrecision(market)

    fun normalizeSymbol(market: String): String = CoinInfoCache.INSTANCE.getPricePrecision(market)

    /** Price precision of a market, for the margin page's limit price. */
    fun pricePrecision(market: String): String = CoinInfoCache.INSTANCE.getPricePrecision(market)

    /** Amount precision of one coin, for the margin page's guarantee. */
    fun amountPrecision(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Amount precision of one coin, for the discount screen's toman amounts. */
    fun getCurrencyUnit(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)

    /** Amount precision of one coin, for the pool withdraw sheet's amounts. */
    fun getMarketSymbol(currency: String): String = CoinInfoCache.INSTANCE.getAmountPrecision(currency)
}
