/*
 * Looks up the market stat for a pair and rebuilds the market screen on the main dispatcher,
 * because that work touches views and fragments. If loading the chart throws, the chart area and
 * icon are hidden and the rest of the load goes on. It ends by resetting the chart and its paging
 * state the same way an interval change does.
 */
package ir.dalrotor.activities

import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.widget.TextView
import ir.dalrotor.Ids
import ir.dalrotor.models.MarketStat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("FunctionName")
suspend fun MarketActivity.marketStatLoadCoroutine(srcSymbol: String, dstSymbol: String) {
    val service = getMarketServiceOf(this)
    // Locale.ROOT keeps the lowercasing the same in every device language, so a Turkish locale
    // never turns "I" into a dotless i.
    val cached: MarketStat? = service.findMarketStat(srcSymbol.lowercase(Locale.ROOT),
        dstSymbol.lowercase(Locale.ROOT), "Dalrotor")
    // A pair missing from the cache keeps the market the screen was opened with (a link's pair).
    this.market = cached ?: market
    withContext(Dispatchers.Main) {
        binding.marketPair.text = market.getPairDisplay(true)
        logMarketViewOf(this@marketStatLoadCoroutine)
        updateMarketHeaderOf(this@marketStatLoadCoroutine)
        orderBookFragment.refreshLabels()
        marketTradesFragment.refreshLabels()
        marketDepthFragment.refresh()
        // A null chart from either getter throws at !! and is caught below, so it also hides the
        // chart area.
        try {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // pick the chart by the device's OpenGL ES version (3.0 and up)
            if (activityManager.deviceConfigurationInfo.reqGlEsVersion >= 0x30000) {
                getGlChartOf(this@marketStatLoadCoroutine)!!.loadChart(market.pairSymbol, "mobile")
            } else {
                getFallbackChartOf(this@marketStatLoadCoroutine)!!.loadChart(market.pairSymbol, "mobile")
            }
        } catch (e: Exception) {
            binding.marketPageLayout.visibility = View.GONE
            binding.chartIcon.visibility = View.GONE
            e.printStackTrace()
        }
        // reset the chart and its paging state
        binding.bfcKvKview.clear()
        binding.bfcKvKview.masterView.reset()
        binding.bfcKvKview.minorView.reset()
        binding.bfcKvKview.volView.reset()
        candleBackup.clear()
        volumeBackup.clear()
        updatePaused = true
        initialLoad = true
        loadingState = 0
        pageIndex = 1
        changeChartTypeOf(kType)
        findViewById<TextView>(Ids.kTypeLabel).text = kType.label
    }
}
