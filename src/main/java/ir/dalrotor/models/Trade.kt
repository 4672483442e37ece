package ir.dalrotor.models

import ir.dalrotor.OrderFieldType
import ir.dalrotor.formatAmount
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.normalizeCurrency

/**
 * One public trade of a market as the backend's /v2/trades answer lists it (time in epoch
 * milliseconds, price, volume, type "buy"/"sell"); src and dst are set by the caller.
 */
data class Trade(
    val time: String,
    val price: String,
    val volume: Double,
    val type: String
) {
    var src: String = ""
    var dst: String = ""

    val isBuy: Boolean?
        get() = type == "buy"

    val priceDisplay: String
        get() = price.toDouble().formatAmount(
            CoinInfoCache.getPricePrecision(src + dst.normalizeCurrency()),
            OrderFieldType.PRICE,
            dst.isRialCurrency()
        )
}
