package ir.dalrotor.utils

import android.content.Context
import market.nobitex.testnet.R

/**
 * The notices of the margin order confirm sheet for market orders: they fill at the order book's
 * prices. The price notice quotes the figure the sheet holds as marketPrice, which the margin page
 * fills with the prediction's extensionFee (the position's daily fee). The session token is passed
 * along by the sheet.
 */
object NoticeTextUtils {

    fun buildPriceNotice(price: String, unit: String, context: Context, token: String?): String =
        context.getString(R.string.margin_market_price_notice, price, unit)

    fun buildNotice(context: Context, token: String?): String =
        context.getString(R.string.margin_market_notice)
}
