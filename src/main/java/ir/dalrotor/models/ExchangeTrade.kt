/*
 * Holds one trade between two currencies: amount, price, direction, status and creation time.
 */
package ir.dalrotor.models

data class ExchangeTrade(
    val amount: Double,
    val created_at: String,
    val dstCurrency: String,
    val id: Int,
    val isSell: Boolean,
    val price: Double,
    val srcCurrency: String,
    val status: String
)
