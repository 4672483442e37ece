/*
 * Carries symbol, entryPrice, exitPrice, amount and extensionDays, all as non-null mutable
 * strings.
 */
package ir.dalrotor.models

data class CalcLossProfit(
    var symbol: String,
    var entryPrice: String,
    var exitPrice: String,
    var amount: String,
    var extensionDays: String
)
