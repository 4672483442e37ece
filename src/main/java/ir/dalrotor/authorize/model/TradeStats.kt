/*
 * Pairs monthTradesCount, an Int, with monthTradesTotal, which is held as a String.
 */
package ir.dalrotor.authorize.model

data class TradeStats(
    val monthTradesCount: Int,
    val monthTradesTotal: String
)
