/*
 * Shows one trading pair: a header with its day's stats, a candle chart with volumes, the
 * favourite star, buy and sell buttons, and a three-page pager of order book, trades and depth.
 * onCreate builds the stat from the "market" JSON extra or from a link's last path segment, then
 * makes the pages and, on the IO dispatcher, loads the pair's stat. Candle requests go through the
 * view model's loadCandles, and its candles LiveData feeds onCandles, which rebuilds the chart
 * lists and starts the chart coroutine. A handler loop checks every ten seconds and reloads the
 * newest page when updates are not paused and no request is out. onDestroy stops that loop,
 * releases the web charts and detaches this screen's pager from the shared tab controller.
 */
package ir.dalrotor.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import ir.dalrotor.App
import ir.dalrotor.AppPreferences
import ir.dalrotor.FormatUtilsKt.formatAmount
import ir.dalrotor.OrderFieldType
import ir.dalrotor.binding.MarketBinding
import ir.dalrotor.chart.ChartWebView
import ir.dalrotor.fragments.market.DepthChartFragment
import ir.dalrotor.fragments.market.MarketTradesFragment
import ir.dalrotor.fragments.market.OrderBookFragment
import ir.dalrotor.models.FavoriteMarket
import ir.dalrotor.models.MarketStat
import ir.dalrotor.models.Order
import ir.dalrotor.utils.CoinInfoCache.INSTANCE as CoinInfoCache
import ir.dalrotor.utils.isRialCurrency
import ir.dalrotor.utils.mpchartwrapper.IndicatorPop
import ir.dalrotor.utils.mpchartwrapper.KViewTypePop
import ir.dalrotor.utils.mpchartwrapper.interval.KlineInterval
import ir.dalrotor.utils.mpchartwrapper.model.Candle
import ir.dalrotor.utils.mpchartwrapper.view.k.MainIndicator
import ir.dalrotor.utils.mpchartwrapper.view.k.SubIndicator
import ir.dalrotor.viewmodel.MarketViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.nobitex.testnet.R

/**
 * One market: its stats header, a K-line chart with interval and indicator pop-ups, the web chart
 * and the order book / trades / depth tabs. Opened with the stat as JSON under "market", or with a
 * link .../exchange/<src>-<dst>, whose stat is looked up.
 */
class MarketActivity : MarketActivityHiltBase<MarketBinding>() {
    lateinit var sessionManager: AppPreferences
    val viewModel by viewModels<MarketViewModel>()

    lateinit var market: MarketStat
    lateinit var orderBookFragment: OrderBookFragment
    lateinit var marketTradesFragment: MarketTradesFragment
    lateinit var marketDepthFragment: DepthChartFragment

    // Candles on the chart, oldest first, with their volumes; the backups gather the pages loaded.
    var chartCandles = ArrayList<Candle>()
    var volumeValues = ArrayList<Float>()
    /**
     * Rebuilt from each candle answer; the chart lists are then new copies, so later changes to
     * the chart lists do not reach these.
     */
    val candleBackup = ArrayList<Candle>()
    val volumeBackup = ArrayList<Float>()
    /**
     * Starts true, which keeps the ten-second loop from asking for candles until it is set false.
     */
    var updatePaused = true
    /**
     * Set false once the first candle answer has been handled.
     */
    var initialLoad = true
    // 1 while a candle request is out, 0 otherwise.
    var loadingState = 0
    var pageIndex = 1
    /**
     * The chart's interval, one hour at first; changeChartTypeOf replaces it, and every later
     * request uses it.
     */
    var kType = KlineInterval.K_1H

    private var glChart: ChartWebView? = null
    private var fallbackChart: ChartWebView? = null
    private val updateHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper and posts itself again on each run, so it keeps repeating until
     * onDestroy removes it.
     */
    private val updateTask = object : Runnable {
        override fun run() {
            // Live updates reload the newest page while the chart is not being reset.
            if (!updatePaused && loadingState == 0 && ::market.isInitialized) {
                loadCandles(1)
            }
            updateHandler.postDelayed(this, UPDATE_INTERVAL)
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    override fun createBinding(): MarketBinding {
        return MarketBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The chart view and the interval label both start on kType before any candles arrive.
        binding.bfcKvKview.setKType(kType)
        binding.babcTvKType.text = kType.label
        // A null answer is skipped; otherwise the six UDF arrays go to onCandles.
        viewModel.candles.observe(this) { model ->
            if (model != null) onCandles(model.time, model.open, model.high, model.low, model.close, model.value)
        }
        binding.babcTvKType.setOnClickListener {
            KViewTypePop(this, kType, BinKTypeListener(this)).showPopupWindow(it)
        }
        binding.babcTvIndicator.setOnClickListener {
            IndicatorPop(this, MasterIndicatorListener(this), MinorIndicatorListener(this)).showPopupWindow(it)
        }
        binding.chartIcon.setOnClickListener {
            val intent = Intent(this, ChartActivity::class.java)
            // The chart screen gets the displayed quote currency, not the raw dst.
            intent.putExtra("src", market.src)
            intent.putExtra("dst", market.displayDstCurrency)
            startActivity(intent)
        }
        binding.alert.setOnClickListener {
            // The alert screen gets the whole stat as JSON, the same form this screen reads from
            // its own "market" extra.
            startActivity(Intent(this, AlertActivity::class.java).putExtra("market", Gson().toJson(market)))
        }
        binding.buyBtn.setOnClickListener { openTrade(Order.SIDES.buy) }
        binding.sellBtn.setOnClickListener { openTrade(Order.SIDES.sell) }
        binding.checkboxStar.setOnClickListener { toggleFavorite() }

        val json = intent.getStringExtra("market")
        val src: String
        val dst: String
        // A JSON stat from the opening screen takes priority over a link.
        if (json != null) {
            market = Gson().fromJson(json, MarketStat::class.java)
            src = market.src
            dst = market.dst
        } else {
            // .../panel/exchange/btc-rls
            val pair = intent.data?.lastPathSegment.orEmpty().split("-")
            src = pair[0]
            // A segment without a dash, such as "btc", takes rls as its quote.
            dst = if (pair.size > 1) pair[1] else "rls"
            // The stat is built lowercased, while src and dst go to the stat lookup exactly as the
            // link gave them.
            market = MarketStat(src.lowercase(), dst.lowercase())
        }
        // The pages are made first, and only then is the stat loaded on the IO dispatcher; the
        // coroutine is cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            fragmentsLoadCoroutine()
            withContext(Dispatchers.IO) {
                marketStatLoadCoroutine(src, dst)
            }
        }
        updateHandler.postDelayed(updateTask, UPDATE_INTERVAL)
    }

    override fun onDestroy() {
        updateHandler.removeCallbacks(updateTask)
        val controller = App.getInstance().getMarketTabController()
        // The identity check leaves the controller alone if another market screen has since
        // attached its own pager.
        if (controller.pager === binding.marketViewpager) controller.pager = null
        glChart?.destroy()
        fallbackChart?.destroy()
        super.onDestroy()
    }

    fun getMarketStat(): MarketStat {
        return market
    }

    /**
     * A tab's page has come back: the pager takes the height of the page shown.
     */
    fun onChildFragmentResumed() {
        binding.marketViewpager.requestLayout()
    }

    /**
     * Builds the three tabs over the fragments made by fragmentsLoadCoroutine.
     */
    fun setupMarketScreenOf() {
        // The pages are the fragment instances made earlier, and createFragment hands back those
        // same instances.
        val pages = listOf<Fragment>(orderBookFragment, marketTradesFragment, marketDepthFragment)
        binding.marketViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]
        }
        // A limit of three keeps every page alive beside the shown one, so switching tabs does not
        // recreate them.
        binding.marketViewpager.offscreenPageLimit = pages.size
        // Old tabs are cleared so that a second call does not add a second set of three.
        binding.marketTabs.removeAllTabs()
        for (title in listOf(R.string.orderbook, R.string.trades, R.string.market_depth)) {
            binding.marketTabs.addTab(binding.marketTabs.newTab().setText(title))
        }
        App.getInstance().getMarketTabController().pager = binding.marketViewpager
        binding.marketTabs.addOnTabSelectedListener(TabSelectionListener())
        binding.marketViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.marketTabs.getTabAt(position)?.select()
                logMarketViewOf(this@MarketActivity)
            }
        })
    }

    fun getMarketServiceOf(activity: MarketActivity): MarketViewModel {
        return activity.viewModel
    }

    /**
     * Logs the tab of the market screen that is shown.
     */
    fun logMarketViewOf(activity: MarketActivity) {
        // Positions past 2 log nothing.
        when (activity.binding.marketViewpager.currentItem) {
            0 -> App.getInstance().analytics.logMarketOrderbookTab()
            1 -> App.getInstance().analytics.logMarketTradesTab()
            2 -> App.getInstance().analytics.logMarketDepthTab()
        }
    }

    fun updateMarketHeaderOf(activity: MarketActivity) {
        val stat = activity.market
        with(activity.binding) {
            tvLastPrice.text = priceOf(stat, stat.latest)
            tvLastPriceType.text = stat.displayDstCurrency
            // The high and low arrive as strings; a value that does not parse as a number shows as
            // empty text, as a missing one does.
            tvMaximum24.text = priceOf(stat, stat.dayHigh?.toDoubleOrNull())
            tvMinimum24.text = priceOf(stat, stat.dayLow?.toDoubleOrNull())
            // the day's volume in the quote currency, with separators and its unit, as the list's "Vol."
            tvVolume24.text = stat.volumeDst?.let { "${formatAmount(it, CoinInfoCache.getAmountPrecision(stat.dst), OrderFieldType.AMOUNT, stat.dst.isRialCurrency())} ${stat.displayDstCurrency}" } ?: ""
            // A missing change counts as zero and shows "0.00%" in the neutral colour with the
            // arrow upright; -1.234 shows "-1.23%" in red with the arrow turned 180 degrees.
            val change = stat.dayChange ?: 0f
            // Locale.US keeps a dot as the decimal mark whatever the device language.
            txtChange.text = String.format(Locale.US, "%.2f%%", change)
            val color = when {
                change > 0 -> R.color.green_up
                change < 0 -> R.color.red_down
                else -> R.color.deadText
            }
            txtChange.setTextColor(ContextCompat.getColor(activity, color))
            imgChangeStatus.rotation = if (change < 0) 180f else 0f
            checkboxStar.isChecked = viewModel.favoriteMarkets.contains(favoriteOf(stat))
        }
    }

    /**
     * The web chart for devices with OpenGL ES 3.0 and up, made on first use in the chart layout.
     */
    fun getGlChartOf(activity: MarketActivity): ChartWebView? {
        // Made once and then reused; later calls return the same chart.
        if (activity.glChart == null) {
            activity.glChart = activity.addChartView(View.LAYER_TYPE_HARDWARE)
        }
        return activity.glChart
    }

    /**
     * The web chart drawn in software, for devices below OpenGL ES 3.0.
     */
    fun getFallbackChartOf(activity: MarketActivity): ChartWebView? {
        if (activity.fallbackChart == null) {
            activity.fallbackChart = activity.addChartView(View.LAYER_TYPE_SOFTWARE)
        }
        return activity.fallbackChart
    }

    /**
     * The chart layout is emptied first, so only the chart made last stays in it.
     */
    private fun addChartView(layerType: Int): ChartWebView {
        val chart = ChartWebView(this)
        chart.setLayerType(layerType, null)
        chart.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.marketPageLayout.removeAllViews()
        binding.marketPageLayout.addView(chart)
        return chart
    }

    /**
     * Stores the interval and asks for its candles from the current page on.
     */
    fun changeChartTypeOf(type: KlineInterval) {
        kType = type
        loadCandles(pageIndex)
    }

    fun applyMasterIndicatorOf(type: MainIndicator) {
        binding.bfcKvKview.setMainIndicator(type)
    }

    fun applyMinorIndicatorOf(type: SubIndicator) {
        binding.bfcKvKview.setSubIndicator(type)
    }

    /**
     * Asks for the candles of the last [pages] pages of PAGE_SIZE candles of the current interval
     * (UDF history: t, o, h, l, c, v).
     */
    private fun loadCandles(pages: Int) {
        // Marks a request as out, so the update loop skips its turns until onCandles clears the
        // mark.
        loadingState = 1
        val seconds = intervalSeconds(kType)
        val to = System.currentTimeMillis() / 1000
        // Times are in Unix seconds: for one hour and one page, from is to minus 3600 × 200 × 1 =
        // 720000 seconds, about 8.3 days back.
        val from = to - seconds * PAGE_SIZE * pages
        viewModel.loadCandles("/market/udf/history?symbol=" + market.pairSymbol + "&resolution=" + resolution(kType) + "&from=" + from + "&to=" + to)
    }

    private fun onCandles(time: List<Long>, open: List<Float>, high: List<Float>, low: List<Float>, close: List<Float>, volume: List<Float>) {
        loadingState = 0
        // Arrays of unequal length are cut to the shortest, so 200 times with 199 volumes give 199
        // candles.
        val count = minOf(time.size, open.size, high.size, low.size, close.size, volume.size)
        // Each answer replaces the earlier candles instead of adding to them.
        candleBackup.clear()
        volumeBackup.clear()
        for (i in 0 until count) {
            candleBackup.add(Candle(time[i], open[i], high[i], low[i], close[i]))
            volumeBackup.add(volume[i])
        }
        chartCandles = ArrayList(candleBackup)
        volumeValues = ArrayList(volumeBackup)
        initialLoad = false
        lifecycleScope.launch { candleChartCoroutine() }
    }

    /** A price of the pair, shown as its last price is (rials in toman); empty while unknown. */
    private fun priceOf(stat: MarketStat, price: Double?): String {
        if (price == null) return ""
        // A fresh stat holding only the pair and this price gives the same text as the last price,
        // and market stays unchanged.
        val shown = MarketStat(stat.src, stat.dst)
        shown.latest = price
        return shown.latestDisplay
    }

    private fun favoriteOf(stat: MarketStat): FavoriteMarket {
        // A stat with no market type is stored under a fixed default type.
        return FavoriteMarket(stat.marketType ?: "Dalrotor", stat.pairSymbol)
    }

    private fun toggleFavorite() {
        val favorite = favoriteOf(market)
        // The checkbox has already flipped when the click listener runs, so a checked box means
        // the user has just added the pair.
        if (binding.checkboxStar.isChecked) {
            viewModel.addFavoriteMarket(favorite)
            // Only additions are logged; the favourites are saved after either change.
            App.getInstance().analytics.logFavoriteMarket(market.pairSymbol, favorite.marketType)
        } else {
            viewModel.removeFavoriteMarket(favorite)
        }
        viewModel.saveFavorites()
    }

    private fun openTrade(side: String) {
        // The pair is stored in the session with the displayed quote currency lowercased before
        // the main screen opens.
        App.getInstance().userSession.setMarketPair(arrayOf(market.src, market.displayDstCurrency.lowercase()))
        val intent = Intent(this, MainActivity::class.java)
        // The main screen reads "navigation" as the menu item of its first tab and "side" as the
        // trade tab's side.
        intent.putExtra("navigation", R.id.navigation_trades)
        intent.putExtra("side", side)
        startActivity(intent)
    }

    companion object {
        private const val UPDATE_INTERVAL = 10_000L
        /**
         * Candles per page: a request for n pages spans n × 200 intervals.
         */
        private const val PAGE_SIZE = 200L

        /**
         * The when has no else branch, so every KlineInterval must be listed here; the timeshare
         * view uses one-minute candles.
         */
        fun intervalSeconds(type: KlineInterval): Long = when (type) {
            KlineInterval.K_TIMESHARE, KlineInterval.K_1M -> 60L
            KlineInterval.K_5M -> 300L
            KlineInterval.K_15M -> 900L
            KlineInterval.K_30M -> 1800L
            KlineInterval.K_1H -> 3600L
            KlineInterval.K_3H -> 3 * 3600L
            KlineInterval.K_4H -> 4 * 3600L
            KlineInterval.K_6H -> 6 * 3600L
            KlineInterval.K_12H -> 12 * 3600L
            KlineInterval.K_1D -> 86400L
            KlineInterval.K_2D -> 2 * 86400L
            KlineInterval.K_3D -> 3 * 86400L
        }

        /** UDF resolution: minutes, or days with a D. */
        fun resolution(type: KlineInterval): String {
            val seconds = intervalSeconds(type)
            // One hour gives 3600 / 60 = "60", one day gives "1D" and three days "3D"; intervals
            // under a day are sent in minutes.
            return if (seconds >= 86400L) (seconds / 86400L).toString() + "D" else (seconds / 60L).toString()
        }
    }
}
