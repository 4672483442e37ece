/*
 * Wraps one executed trade and turns its raw fields into display strings. Currency codes are
 * mapped to signs through CoinInfoCache on every read. Those signs choose the precision and rial
 * formatting passed to the two number formatters. The buy or sell direction decides which side's
 * precision formats the fee.
 */
package ir.dalrotor.models

import ir.dalrotor.OrderFieldType
import ir.dalrotor.FormatUtilsKt.formatAmount as formatNumber
import ir.dalrotor.FormatUtilsKt.formatPrice as formatNumberWithDigits
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.isRialCurrency

data class UserTrade(
    val amount: Double,
    val dstCurrency: String?,
    val fee: String,
    val market: String,
    val price: Double?,
    val srcCurrency: String?,
    val timestamp: String,
    val total: Double,
    val type: String
) {
    /**
     * Looked up again on each access; srcCurrency must be non-null or the getter throws.
     */
    val src: String?
        get() = CoinInfoCache.getSign(srcCurrency!!)

    val dst: String?
        get() = CoinInfoCache.getSign(dstCurrency!!)

    /**
     * Upper-cases only the first letter, so "buy" becomes "Buy"; an empty type throws.
     */
    val side: String
        get() = "${type.substring(0, 1).toUpperCase()}${type.substring(1)}"

    val isBuy: Boolean
        get() = side == "Buy"

    /**
     * Buys format the fee with the source coin's precision, and sells with the destination's
     * precision and its rial flag.
     */
    val feeDisplay: String
        get() = if (isBuy)
            formatNumberWithDigits(fee.toDouble(), 7, CoinInfoCache.getAmountPrecision(src!!), OrderFieldType.AMOUNT)
        else
            formatNumber(fee.toDouble(), CoinInfoCache.getAmountPrecision(dst!!), OrderFieldType.AMOUNT, dst!!.isRialCurrency())

    fun getAmountDisplay(withCurrency: Boolean): String {
        val amountPrice = formatNumber(amount, CoinInfoCache.getAmountPrecision(src!!), OrderFieldType.AMOUNT, src!!.isRialCurrency())
        return if (withCurrency) {
            "$amountPrice ${src!!.toUpperCase()}"
        } else {
            amountPrice
        }
    }

    /**
     * Replaces every "RLS" occurrence, so "BTCRLS" becomes "BTCIRT".
     */
    fun getIRTMarket(): String = Regex("RLS").replace(market, "IRT")

    /**
     * Falls back to "-" for a missing or zero price or a missing sign; precision is keyed by the
     * src sign followed by the dst sign.
     */
    fun getAveragePriceDisplay(withCurrency: Boolean): String {
        return (if (price == null || dst == null || src == null || price == 0.0) {
            "-"
        } else {
            val averagePrice = formatNumber(price, CoinInfoCache.getPricePrecision(src!! + dst), OrderFieldType.PRICE, dst!!.isRialCurrency())
            if (withCurrency) {
                "$averagePrice ${dst!!.toUpperCase()}"
            } else {
                averagePrice
            }
        })
    }

    /**
     * Uses the same src-plus-dst precision key but has no "-" fallback.
     */
    fun getTotalPriceDisplay(withCurrency: Boolean): String {
        val totalPrice = formatNumber(total, CoinInfoCache.getPricePrecision(src!! + dst), OrderFieldType.PRICE, dst!!.isRialCurrency())
        return if (withCurrency) {
            "$totalPrice ${dst!!.toUpperCase()}"
        } else {
            totalPrice
        }
    }
}
