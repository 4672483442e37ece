/*
 * Pairs a status string with a liquidationPrice string, keeping the price as text.
 */
package ir.dalrotor.models

data class CalcLiquidResponse(
    var status : String,
    var liquidationPrice: String
)
