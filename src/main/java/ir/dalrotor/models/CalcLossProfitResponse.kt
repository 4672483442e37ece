/*
 * Holds status, PNL and PNLPercent as strings, so numeric values stay as text here.
 */
package ir.dalrotor.models

data class CalcLossProfitResponse(
    var status: String,
    var PNL: String,
    var PNLPercent: String
)
