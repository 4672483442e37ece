/*
 * Holds a status string together with a list of ExchangeTrade records.
 */
package ir.dalrotor.models

data class TradeHistory(
    val status: String,
    val trades:List<ExchangeTrade>
)
