/*
 * Pairs a status string with an exitPrice string, keeping the price as text.
 */
package ir.dalrotor.models

data class CalcTargetPriceResponse(
    var status: String,
    var exitPrice: String
)
