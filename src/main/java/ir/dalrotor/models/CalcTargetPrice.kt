/*
 * Carries symbol, entryPrice, PNLPercent and extensionDays, all as non-null mutable strings.
 */
package ir.dalrotor.models

data class CalcTargetPrice(
    var symbol: String,
    var entryPrice: String,
    var PNLPercent: String,
    var extensionDays: String
)
