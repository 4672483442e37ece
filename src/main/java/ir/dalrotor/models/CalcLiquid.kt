/*
 * Carries symbol, entryPrice, amount and extensionDays as non-null strings, while addedCollateral
 * alone may be null.
 */
package ir.dalrotor.models

data class CalcLiquid (
    var symbol : String,
    var entryPrice: String,
    var amount: String,
    var addedCollateral : String?,
    var extensionDays : String,
)
