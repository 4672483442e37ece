/*
 * Shows a landscape chart for one market pair and rebuilds the web chart whenever the pair
 * changes. onCreate reads the src and dst extras, uppercases them and loads the joined symbol. The
 * change button opens a market picker sheet and, on its first use, subscribes to the view model's
 * searchText, so each picked "SRC / DST" text reloads the chart. loadChart always empties the
 * container and releases the held ChartWebView before creating another, so the activity holds one
 * chart view at most. The trade button stores the pair in the session and opens the main screen on
 * the trades tab.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import ir.dalrotor.App
import ir.dalrotor.binding.ChartViewBinding
import ir.dalrotor.chart.ChartWebView
import ir.dalrotor.fragments.SelectedMarketBottomSheet
import ir.dalrotor.viewmodel.MarketViewModel
import market.nobitex.testnet.R

class ChartActivity : ChartActivityBase() {
    /**
     * Kept uppercase here; the trade button lowercases both symbols again before storing them.
     */
    var srcSymbol: String? = ""
    var dstSymbol: String? = ""
    private var chartView: ChartWebView? = null
    /**
     * Guards observePair, so pressing the change button many times still registers a single
     * searchText observer.
     */
    private var pairObserved = false
    val viewModel by viewModels<MarketViewModel>()

    private val onChangeIntervalBtnClick = View.OnClickListener {
        val marketBottomSheet = SelectedMarketBottomSheet.newInstance("chart")
        marketBottomSheet.show(supportFragmentManager, marketBottomSheet.tag)
        // Until the picker is first opened nothing observes searchText, so earlier changes to it
        // do not reload the chart.
        observePair()
    }

    private val onTradeBtnClick = View.OnClickListener {
        App.getInstance().userSession.setMarketPair(arrayOf(srcSymbol?.lowercase(), dstSymbol?.lowercase()))
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("navigation", R.id.navigation_trades)
        startActivity(intent)
        finish()
    }

    private val onCloseBtnClick = View.OnClickListener {
        finish()
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun createBinding(): ChartViewBinding {
        return ChartViewBinding.inflate(layoutInflater)
    }

    /**
     * Does nothing when no chart view is held; otherwise it clears and destroys the view and drops
     * the reference.
     */
    private fun releaseChartView() {
        if (chartView != null) {
            chartView!!.tag = null
            chartView!!.clearHistory()
            chartView!!.removeAllViews()
            chartView!!.destroy()
            chartView = null
        }
    }

    private fun loadChart(symbol: String?) {
        // Emptying the container first leaves the new chart as its only child.
        binding.marketPageLayout.removeAllViews()
        releaseChartView()
        try {
            val chart = ChartWebView(this)
            chartView = chart
            chart.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            binding.marketPageLayout.addView(chartView)
            // A null symbol falls back to BTCIRT.
            chartView!!.loadChart(symbol ?: "BTCIRT", "")
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private fun observePair() {
        if (pairObserved) return
        pairObserved = true
        viewModel.searchText.observe(this) {
            // Empty text is skipped, so clearing the search does not reload the chart.
            if (it.isNotEmpty()) {
                // Example: "btc / rls" splits into btc and rls, which gives BTC and IRT (RLS is
                // shown as IRT), so the chart loads BTCIRT.
                val splitData = it.split(" / ".toRegex()).toTypedArray()
                srcSymbol = splitData[0].uppercase()
                dstSymbol =
                    if (splitData[1].uppercase() == "RLS") "IRT" else splitData[1].uppercase()
                val symbol = String.format("%s%s", srcSymbol, dstSymbol)
                loadChart(symbol)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Locks the screen to landscape for as long as the chart is shown.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        srcSymbol = intent.getStringExtra("src")?.uppercase()
        dstSymbol = intent.getStringExtra("dst")?.uppercase()

        val symbol = String.format("%s%s", srcSymbol, dstSymbol)
        loadChart(symbol)

        binding.changeChart.setOnClickListener(onChangeIntervalBtnClick)
        binding.goingMarket.setOnClickListener(onTradeBtnClick)
        binding.close.setOnClickListener(onCloseBtnClick)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the chart web view together with the activity.
        releaseChartView()
    }
}
