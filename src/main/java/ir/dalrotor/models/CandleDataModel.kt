/*
 * Stores candle series as separate lists: Long times plus open, high, low, close and value floats.
 */
package ir.dalrotor.models

import java.util.ArrayList

data class CandleDataModel(
    var time: ArrayList<Long>,
    var open: ArrayList<Float>,
    var high: ArrayList<Float>,
    var low: ArrayList<Float>,
    var close: ArrayList<Float>,
    var value: ArrayList<Float>)
{


}
