/*
 * Describes a margin position with its amounts, prices and timestamps, and builds display text for
 * its destination currency from a string resource or the normalized currency code.
 */
package ir.dalrotor.models.network

import android.content.Context
import ir.dalrotor.utils.isToman
import ir.dalrotor.utils.normalizeCurrency
import market.nobitex.testnet.R

data class Position(
	val PNL: Double,
	val assetInOrder: Double,
	val closedAt: String,
	val collateral: Double,
	val createdAt: String,
	val delegatedAmount: Double,
	val dstCurrency: String,
	val entryPrice: Double,
	val exitPrice: Double,
	val expirationDate: String?,
	val extensionFee: Double,
	val id: Long,
	val liability: Double,
	val liabilityInOrder: Double,
	val liquidationPrice: Double,
	var marginRatio: Double?,
	val marginType: String,
	val market: String,
	val openedAt: String,
	val srcCurrency: String,
	val status: String,
	val totalAsset: Double,
	val unrealizedPNL: Double,
	var isExpanded: Boolean = false
) {
	fun getDst() = dstCurrency.normalizeCurrency()
	fun getSrc() = srcCurrency.normalizeCurrency()
	/**
	 * Toman is checked before the case-insensitive usdt match, and any other code, e.g. "btc", is
	 * returned as normalized by getDst().
	 */
	fun getCurrencyType(context: Context): String {
		val dst = getDst()
		return when {
			dst.isToman() -> {
				context.getString(R.string.toman)
			}
			dst.equals("usdt", ignoreCase = true) -> {
				context.getString(R.string.tether)
			}
			else -> {
				dst
			}
		}
	}
}
