/*
 * Refreshes the candle chart, shows the candle and volume data, then unpauses updates.
 */
package ir.dalrotor.activities

@Suppress("FunctionName")
suspend fun MarketActivity.candleChartCoroutine() {
    binding.bfcKvKview.refresh()
    binding.bfcKvKview.showData(chartCandles, volumeValues, true, false, false)
    updatePaused = false
}
